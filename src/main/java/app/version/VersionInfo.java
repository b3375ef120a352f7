package app.version;

import java.util.Iterator;
import java.util.Set;

/**
 * Class representing the library version information. The library version is saved on {@link
 * VersionInfo#versionString} by default and {@link VersionInfo#container} for any new library that
 * is added later.
 *
 * <p>{@link VersionInfo#describe()} gives the initial libraries plus the ones added later.
 */
public final class VersionInfo {

  public final String versionString;
  public final ObjectWrapper container;

  public VersionInfo(Set<LibraryVersion> libraryVersionSet, ObjectWrapper container) {
    // The initial set is formatted once here, while container is read on each describe call.
    this.versionString = formatVersions(libraryVersionSet);
    this.container = container;
  }

  /**
   * Joins entries as name/version with single spaces in iteration order; {a 1, b 2} gives "a/1
   * b/2", and an empty set gives an empty string.
   */
  public static String formatVersions(Set<LibraryVersion> libraryVersionSet) {
    StringBuilder sb = new StringBuilder();
    Iterator<LibraryVersion> iter = libraryVersionSet.iterator();
    while (iter.hasNext()) {
      LibraryVersion libraryVersion = iter.next();
      sb.append(libraryVersion.libraryName);
      sb.append('/');
      sb.append(libraryVersion.version);
      if (iter.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  public final String describe() {
    Set<LibraryVersion> libraryVersionSet = container.getSnapshotSet();

    // The separating space is added only when there are extra libraries, so no trailing space
    // appears.
    String extraLibraryVersions =
        libraryVersionSet.isEmpty() ? "" : " " + formatVersions(libraryVersionSet);
    return versionString + extraLibraryVersions;
  }
}
