// Stand-in for gotev uploadservice 4.x (only 3.3, with another API, is served): only the members this app calls.
package net.gotev.uploadservice.okhttp

import okhttp3.OkHttpClient

/** The OkHttp client the uploads are sent with. */
class OkHttpStack(internal val client: OkHttpClient)
