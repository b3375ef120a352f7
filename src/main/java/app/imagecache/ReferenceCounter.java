/*
 * Mutable use count and recycled flag shared by drawables of one bitmap.
 */
package app.imagecache;

public final class ReferenceCounter {
    public int refCount;
    public boolean recycled;
}
