package hipai.backend;

/** The stand-in's calls of one area of the app. */
class AccountApi {

    static void register(Backend b) {
    }
}
