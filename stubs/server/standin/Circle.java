package standin;

/**
 * The staff circle's topics and replies, class trends, and uploaded images.
 */
class Circle {

    static void register(final StandInServer server) {
    }
}
