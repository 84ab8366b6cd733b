package hipai.backend;

/** The stand-in's calls of one area of the app. */
class OrderApi {

    static void register(Backend b) {
    }
}
