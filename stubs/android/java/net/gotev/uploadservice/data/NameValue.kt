// Stand-in for gotev uploadservice 4.x (only 3.3, with another API, is served): only the members this app calls.
package net.gotev.uploadservice.data

class NameValue(val name: String, val value: String)
