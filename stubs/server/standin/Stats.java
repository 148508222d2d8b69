package standin;

/**
 * Phases, analyses, statistics, sign records, search and web pages.
 */
class Stats {

    static void register(final StandInServer server) {
    }
}
