package standin;

/**
 * Lesson reviews with their photos, and lesson records.
 */
class Reviews {

    static void register(final StandInServer server) {
    }
}
