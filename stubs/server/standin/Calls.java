package standin;

/**
 * Calls: a client's call log and call record, grades, and the uploaded recordings.
 */
class Calls {

    static void register(final StandInServer server) {
    }
}
