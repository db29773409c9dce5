// Part of the api.php stand-in: the Tournament sections (filled by their issue).
package com.galranor.emister.server;

class TournamentApi {

    static void register(ApiServer server) {
    }
}
