package timing;

/**
 * Supplies current timestamps; the unit and origin are left to each implementation.
 */
public interface TimeSource {
	/**
	 * Gets a timestamp that represents the current time.
	 */
	long getTimestamp();
}
