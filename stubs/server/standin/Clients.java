package standin;

/**
 * Clients and their work records and reminders; client stages, grades and sources; allocation and transfer of clients.
 */
class Clients {

    static void register(final StandInServer server) {
    }
}
