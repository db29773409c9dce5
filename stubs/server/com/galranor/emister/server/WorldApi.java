// Part of the api.php stand-in: the World sections (filled by their issue).
package com.galranor.emister.server;

class WorldApi {

    static void register(ApiServer server) {
    }
}
