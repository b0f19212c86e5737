// Stand-in for gotev uploadservice 4.x (only 3.3, with another API, is served): only the members this app calls.
package net.gotev.uploadservice.network

/** The body the server answered a successful upload with. */
class ServerResponse internal constructor(val body: ByteArray)
