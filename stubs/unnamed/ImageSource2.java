// Stands in for Compose's PointerInputScope under the name the code gives it (also passed around as an opaque source).
package unnamed;

public interface ImageSource2 {}
