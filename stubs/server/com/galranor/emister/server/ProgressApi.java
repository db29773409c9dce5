// Part of the api.php stand-in: the Progress sections (filled by their issue).
package com.galranor.emister.server;

class ProgressApi {

    static void register(ApiServer server) {
    }
}
