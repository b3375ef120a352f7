/*
 * Immutable pairing of a library name and version string; equals and hashCode use both fields, so
 * equal pairs hash alike and can serve as set keys.
 */
package app.version;

/**
 * Library name and version pair.
 */
public final class LibraryVersion {

  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;

    // Only the version is checked; a null version fails at construction with the message "Null
    // version".
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  /** The library name. */
  public final String libraryName;

  /** The library version. */
  public final String version;

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      if (this.libraryName.equals(that.libraryName)) {
        if (this.version.equals(that.version)) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    // Each field is folded in by multiplying by 1000003, then XOR-ing in that field's hash.
    h$ *= 1000003;
    h$ ^= libraryName.hashCode();
    h$ *= 1000003;
    h$ ^= version.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return "LibraryVersion{"
            + "libraryName=" + libraryName + ", "
            + "version=" + version
            + "}";
  }
}
