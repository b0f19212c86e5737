/*
 * Exercises the inbox, conversations, attachments and the teacher and student contact lists. rows
 * builds every list item by binding each adapter position into a new holder, and the other helpers
 * read texts or click on those detached rows. openChat builds DefaultMessagesActivity from the
 * intent Robolectric recorded and waits for at least one message. attach runs the picker flow: it
 * grants permissions, chooses an item from the attachment dialog, returns a picker result,
 * confirms, and waits for the upload dialog to close. Each test first logs in, and most open a
 * chat through the inbox.
 */
package com.brimeren.dijitalayna

import android.app.Activity
import android.app.ProgressDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.brimeren.dijitalayna.chat.DefaultMessagesActivity
import com.brimeren.dijitalayna.chat.Dialog
import com.brimeren.dijitalayna.fragments.MessageFragment
import com.brimeren.dijitalayna.fragments.OgrenciOgretmenFragment
import com.brimeren.dijitalayna.fragments.OgretmenOgrencilerFragment
import com.esafirm.imagepicker.model.Image
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO

class MessagingTest : AppTestBase() {

    /** Every row of a list, drawn as the user sees it when scrolled to it. */
    @Suppress("UNCHECKED_CAST")
    private fun rows(list: RecyclerView): List<View> {
        // The unchecked cast lets createViewHolder and bindViewHolder take any holder type; each
        // row is a new view not attached to the list, so off-screen items are included.
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
        }
    }

    /**
     * Null when the row has no such TextView; messageTexts drops those rows through mapNotNull.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    private fun messageTexts(chat: DefaultMessagesActivity) = rows(chat.binding.messagesList).mapNotNull { it.text(R.id.messageText) }

    private fun openChat(intent: Intent): DefaultMessagesActivity {
        // Checks that the recorded intent targets the chat screen before building the activity
        // from it.
        assertEquals(DefaultMessagesActivity::class.java.name, intent.component?.className)
        val chat = Robolectric.buildActivity(DefaultMessagesActivity::class.java, intent).setup().get()
        // The elvis binds before the comparison, so a list with no adapter yet counts as zero
        // messages.
        waitUntil("conversation") { chat.binding.messagesList.adapter?.itemCount ?: 0 > 0 }
        return chat
    }

    /**
     * Takes and consumes the next intent recorded for the activity, so a second call needs another
     * start.
     */
    private fun openChat(from: Activity) = openChat(shadowOf(from).nextStartedActivity)

    private inline fun <reified F> shown(main: MainActivity): F {
        // reified F makes the is-check work at run time; the view check waits until the fragment's
        // binding can be used.
        waitUntil("screen") { main.supportFragmentManager.findFragmentById(R.id.container_body).let { it is F && it!!.view != null } }
        return main.supportFragmentManager.findFragmentById(R.id.container_body) as F
    }

    /** Ayşe's inbox: Hasan's read message first, then Fatma's unread one. */
    private fun inbox(main: MainActivity): RecyclerView {
        shadowOf(main).clickMenuItem(R.id.menu_message)
        val list = shown<MessageFragment>(main).binding.rcvMesajlar
        // The inbox is expected to hold exactly two conversations.
        waitUntil("inbox") { list.adapter!!.itemCount == 2 }
        return list
    }

    private fun chatWithFatma(): DefaultMessagesActivity {
        val main = loginAs("10000000001")
        // Clicks the second row, the unread conversation, in the rows built from the inbox.
        rows(inbox(main))[1].findViewById<View>(R.id.cv_mesajlar).performClick()
        return openChat(main)
    }

    private fun clickDialogButton(text: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Asserting the positive button's label first makes a different dialog fail here instead
        // of being clicked.
        assertEquals(text, dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Running the main looper lets work posted by the button's handler finish before the
        // caller continues.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search of the view tree that returns the first TextView with exactly this text,
     * or null.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** Attach button, then "Medya" or "Döküman": hands the picker's result back, confirms and waits for the upload. */
    private fun attach(chat: DefaultMessagesActivity, choice: String, requestCode: Int, result: Intent) {
        // Granting the activity's storage permissions first lets the attachment flow go on without
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*chat.storagePermissions)
        chat.binding.msgInput.findViewById<View>(R.id.attachmentButton).performClick()
        var item: View? = null
        // item is set inside the wait, because the choice dialog and its views may not exist on
        // the first poll.
        waitUntil("attachment choice") { item = findText(ShadowDialog.getLatestDialog().window!!.decorView, choice); item != null }
        // Climbs from the matched label through its parents to the first view with a click
        // listener, since the label itself may not be clickable.
        generateSequence(item) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val picker = shadowOf(chat).nextStartedActivityForResult
        assertEquals(requestCode, picker.requestCode)
        // Feeds the picker's intent back as a RESULT_OK result, as if the user had picked the
        // file.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, result)
        clickDialogButton("Tamam")
        // After confirming, the latest dialog must be the upload's ProgressDialog, or the cast
        // fails.
        val upload = ShadowDialog.getLatestDialog() as ProgressDialog
        // Allows up to 60000 ms for the upload dialog to close.
        waitUntil("upload", 60000) { !upload.isShowing }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun fetch(readUrl: String) = URL(readUrl).readBytes()

    /**
     * Writes a 600 by 400 RGB PNG into the cache directory and returns its File.
     */
    private fun picture(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, name).also {
        ImageIO.write(BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", it)
    }

    @Test
    fun inboxListsMessagesFadesReadOnesAndATapOpensTheConversation() {
        val main = loginAs("10000000001")
        val list = inbox(main)
        // Rows follow the inbox order: the read conversation first, then the unread one.
        val (hasan, fatma) = rows(list)
        assertEquals("Fatma Kaya", fatma.text(R.id.mesaj_gonderen))
        assertEquals("Teşekkür ederim hocam.", fatma.text(R.id.mesaj))
        assertTrue(fatma.text(R.id.mesaj_tarih)!!.endsWith("-18:45"))
        // A card foreground marks a read conversation; the unread one has none.
        assertNotNull(hasan.findViewById<View>(R.id.cv_mesajlar).foreground)
        assertNull(fatma.findViewById<View>(R.id.cv_mesajlar).foreground)

        // The unread badge (shown in the other build) goes down for an unread message only.
        main.mesajLastBadgeCount = 1
        hasan.findViewById<View>(R.id.cv_mesajlar).performClick()
        assertEquals(1, main.mesajLastBadgeCount)
        // Consumes the intent from the first click, so the peek below sees the one started by the
        // unread row.
        shadowOf(main).nextStartedActivity
        fatma.findViewById<View>(R.id.cv_mesajlar).performClick()
        assertEquals(0, main.mesajLastBadgeCount)
        // Rows are rebuilt, and the clicked conversation now has a foreground, so it shows as
        // read.
        assertNotNull(rows(list)[1].findViewById<View>(R.id.cv_mesajlar).foreground)

        val started = shadowOf(main).peekNextStartedActivity()
        assertEquals(0, started.getIntExtra("Secim", -1))
        assertEquals("30000000001", (started.getSerializableExtra("Dialog") as Dialog).kime)
        val chat = openChat(main)
        assertEquals("Fatma Kaya", chat.binding.mToolbar.bToolbar.title)
        assertEquals(listOf("Teşekkür ederim hocam.", "Merhaba, Ali bu hafta derste çok başarılıydı."), messageTexts(chat))
    }

    @Test
    fun chatShowsTicksSendsCopiesDeletesAndShowsAll() {
        val chat = chatWithFatma()
        val intent = chat.intent
        // Ayşe's own message is outgoing, read by Fatma: a blue tick.
        val own = rows(chat.binding.messagesList).first { it.text(R.id.messageText)?.startsWith("Merhaba") == true }
        // Index 2 of compoundDrawables is the end (right) drawable, which holds the tick.
        val tick = own.findViewById<TextView>(R.id.messageTime).compoundDrawables[2]
        assertEquals(R.drawable.blue_tick, shadowOf(tick).createdFromResId)

        val input = chat.binding.msgInput.findViewById<TextView>(R.id.messageInput)
        val send = chat.binding.msgInput.findViewById<View>(R.id.messageSendButton)
        input.text = "   "
        // Sending only spaces adds nothing: after the loop there are 22 messages, the 2 loaded
        // ones plus the 20 sent.
        send.performClick()
        for (i in 1..20) {
            val shown = chat.binding.messagesList.adapter!!.itemCount
            input.text = "Mesaj $i"
            send.performClick()
            // Each send waits for the count to grow before the next, so the 20 messages arrive in
            // order.
            waitUntil("sent $i") { chat.binding.messagesList.adapter!!.itemCount > shown }
        }
        assertEquals("", input.text.toString())
        assertEquals(22, messageTexts(chat).size)

        // Select Fatma's message and copy it.
        val incoming = rows(chat.binding.messagesList).first { it.text(R.id.messageText) == "Teşekkür ederim hocam." }
        // A long click selects the incoming message, which shows the copy action but not delete.
        incoming.performLongClick()
        assertTrue(chat.binding.mToolbar.bToolbar.menu.findItem(R.id.action_copy).isVisible)
        shadowOf(chat).clickMenuItem(R.id.action_copy)
        val clip = (chat.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // The copied text starts with the sender's first name, a colon and the message, then " (".
        assertTrue(clip, clip.startsWith("Fatma: Teşekkür ederim hocam. ("))
        assertFalse(chat.binding.mToolbar.bToolbar.menu.findItem(R.id.action_delete).isVisible)

        // Delete the last message sent: after the reload the last 20 are shown without it.
        rows(chat.binding.messagesList).first { it.text(R.id.messageText) == "Mesaj 20" }.performLongClick()
        // Deletes the selected outgoing message after the "Evet" confirmation.
        shadowOf(chat).clickMenuItem(R.id.action_delete)
        clickDialogButton("Evet")
        // Newest first: with "Mesaj 20" gone, 21 messages remain and the reload shows the latest
        // 20, headed by "Mesaj 19".
        waitUntil("reload") { messageTexts(chat).first() == "Mesaj 19" }
        assertEquals(20, messageTexts(chat).size)
        // Nothing is selected any more, so delete and copy are hidden again.
        assertFalse(chat.binding.mToolbar.bToolbar.menu.findItem(R.id.action_copy).isVisible)

        // A new visit shows the last 20; "show all" loads the whole conversation.
        val again = openChat(intent)
        assertEquals(20, messageTexts(again).size)
        shadowOf(again).clickMenuItem(R.id.action_showallmessages)
        // Show all loads all 21. The last item is the oldest, the first message loaded in this
        // conversation.
        waitUntil("all messages") { messageTexts(again).size == 21 }
        assertEquals("Merhaba, Ali bu hafta derste çok başarılıydı.", messageTexts(again).last())

        // Sent with the server gone: the row that showed the read message, reused for it, keeps no tick.
        server.stop()
        again.binding.msgInput.findViewById<TextView>(R.id.messageInput).text = "Gitmedi"
        again.binding.msgInput.findViewById<View>(R.id.messageSendButton).performClick()
        // With the server stopped, the failed message still appears first in the list.
        waitUntil("not sent") { messageTexts(again).first() == "Gitmedi" }
        val list = again.binding.messagesList
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val read = rows(list).indexOfFirst { it.text(R.id.messageText)?.startsWith("Merhaba") == true }
        // Binds the read message's position into a new holder, then rebinds that holder with the
        // failed message. This shows the rebind removes the blue tick instead of leaving it from
        // the earlier bind.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(read)).also { adapter.bindViewHolder(it, read) }
        adapter.bindViewHolder(holder, rows(list).indexOfFirst { it.text(R.id.messageText) == "Gitmedi" })
        val time = holder.itemView.findViewById<TextView>(R.id.messageTime)
        // A failed send shows its time followed by " !" and no tick.
        assertTrue(time.text.endsWith(" !"))
        assertNull(time.compoundDrawables[2])
    }

    @Test
    fun attachedImageAndDocumentGoToTheBucketAndShowInTheChat() {
        val chat = chatWithFatma()
        val png = picture("resim.png")
        // Request code 1918 is the media picker; the picked images go under the "selectedImages"
        // extra.
        attach(chat, "Medya", 1918, Intent().putParcelableArrayListExtra("selectedImages", arrayListOf(Image("resim.png", png.path))))
        val imageRow = rows(chat.binding.messagesList).first()
        assertNotNull(imageRow.findViewById<View>(R.id.image))
        // The new image message shows a gray tick.
        assertEquals(R.drawable.gray_tick, shadowOf(imageRow.findViewById<TextView>(R.id.messageTime).compoundDrawables[2]).createdFromResId)
        // The long click selects the image row, so selectedMessages holds exactly this one and
        // single() succeeds.
        imageRow.performLongClick()
        // Compressed to a JPEG before the upload.
        val stored = fetch(chat.messagesAdapter.selectedMessages.single().imageUrl!!)
        // Bytes 0xFF 0xD8 are the JPEG start-of-image marker, so the PNG was re-encoded before
        // upload.
        assertEquals(0xFF.toByte() to 0xD8.toByte(), stored[0] to stored[1])

        val pdf = File(RuntimeEnvironment.getApplication().cacheDir, "odev.pdf").apply { writeText("%PDF-1.4 ödev") }
        // Request code 4 is the document picker, whose result carries the file as its data URI.
        attach(chat, "Döküman", 4, Intent().setData(Uri.fromFile(pdf)))
        val link = rows(chat.binding.messagesList).first().findViewById<TextView>(R.id.messageText)
        assertEquals("Bir döküman paylaşıldı.", link.text.toString())
        (link.text as Spanned).getSpans(0, link.length(), ClickableSpan::class.java).single().onClick(link)
        val opened = shadowOf(chat).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The fetched content equals the file's text, so the document was uploaded unchanged.
        assertEquals(pdf.readText(), String(fetch(opened.dataString!!)))

        // Both were registered with the conversation on the server.
        val again = rows(openChat(chat.intent).binding.messagesList)
        assertEquals("Bir döküman paylaşıldı.", again[0].text(R.id.messageText))
        assertNotNull(again[1].findViewById<View>(R.id.image))
    }

    @Test
    fun anUndecodableImageIsSentAsItIs() {
        val chat = chatWithFatma()
        // As on a device, an undecodable image decodes to null; it is then sent as it is.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val broken = File(RuntimeEnvironment.getApplication().cacheDir, "bozuk.jpg").apply { writeText("resim değil") }
        attach(chat, "Medya", 1918, Intent().putParcelableArrayListExtra("selectedImages", arrayListOf(Image("bozuk.jpg", broken.path))))
        val shown = rows(chat.binding.messagesList)
        // The message still appears as an image row.
        assertNotNull(shown.first().findViewById<View>(R.id.image))
    }

    @Test
    fun studentsTeachersListedWithTheirLessonsOpenAChat() {
        val main = loginAs("30000000001")
        val list = (openScreen(main, "099006") as OgrenciOgretmenFragment).binding.dialogsListOgretmenlerim
        // Exactly three teachers, each paired with a lesson below.
        waitUntil("teachers") { list.adapter?.itemCount == 3 }
        val rows = rows(list)
        assertEquals(listOf("Ayşe Yılmaz" to "Matematik", "Mehmet Demir" to "Türkçe", "Selin Arslan" to "Fizik"),
            rows.map { it.text(R.id.txt_personName) to it.text(R.id.txt_dersName) })
        rows[0].performClick()
        val chat = openChat(main)
        assertEquals("Ayşe Yılmaz", chat.binding.mToolbar.bToolbar.title)
        assertEquals(listOf("Teşekkür ederim hocam.", "Merhaba, Ali bu hafta derste çok başarılıydı."), messageTexts(chat))
    }

    @Test
    fun teachersStudentsAndParentsByClassOpenAChat() {
        val main = loginAs("10000000001")
        val fragment = openScreen(main, "099010") as OgretmenOgrencilerFragment
        val spinner: Spinner = fragment.binding.spinnerSinif
        val list = fragment.binding.dialogsListogrenciler
        // Waits for both class entries and the first class's rows before reading them.
        waitUntil("classes") { spinner.adapter.count == 2 && list.adapter!!.itemCount > 0 }
        assertEquals(listOf("10-A", "9-B"), (0 until 2).map { spinner.adapter.getItem(it).toString() })
        // Each student, then the student's parents, with the student under the name.
        assertEquals(listOf("Ali Kaya" to "Ali Kaya", "Fatma Kaya" to "Ali Kaya", "Can Öztürk" to "Can Öztürk", "Hasan Öztürk" to "Can Öztürk"),
            rows(list).map { it.text(R.id.txt_personName) to it.text(R.id.txt_dersName) })
        spinner.setSelection(1)
        // Selecting the second class reloads the list with its two people.
        waitUntil("9-B") { rows(list).map { it.text(R.id.txt_personName) } == listOf("Zeynep Kaya", "Fatma Kaya") }
        spinner.setSelection(0)
        // Going back to the first class waits for its four rows again.
        waitUntil("10-A") { list.adapter!!.itemCount == 4 }
        // Index 3 is the fourth row, the second student's parent.
        rows(list)[3].performClick()
        val chat = openChat(main)
        assertEquals("Hasan Öztürk", chat.binding.mToolbar.bToolbar.title)
        // The newest message of that conversation is shown first.
        assertEquals("Hocam, ödevleriyle ilgileneceğiz.", messageTexts(chat).first())
    }
}
