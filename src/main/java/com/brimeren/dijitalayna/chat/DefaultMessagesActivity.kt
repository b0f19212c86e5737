/*
 * Shows one chat thread and lets the user read, send, copy and delete notes and upload media or
 * documents in it. onCreate runs three steps in order: bindUi reads the thread and its people from
 * intent extras, then FillMesajlar loads the messages through ApiRequests.mesajDetay. Each load
 * builds a new MessagesListAdapter and wires it to the list in initAdapter, so messagesAdapter
 * exists only after the first load callback has run. Typed text goes through onSubmit and
 * mesajEkle, and picked files go through onActivityResult and uploadFiles. Both add their result
 * to the start of the adapter, and the adapter's selection count shows or hides the delete and
 * copy menu items.
 */
package com.brimeren.dijitalayna.chat

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.bumptech.glide.Glide
import com.esafirm.imagepicker.features.createImagePickerIntent
import com.esafirm.imagepicker.model.Image
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.stfalcon.chatkit.utils.DateFormatter
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.api.ApiConstants
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseActivity
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.databinding.ActivityDefaultMessagesBinding
import com.brimeren.dijitalayna.utils.ApplicationUtils
import com.brimeren.dijitalayna.utils.Constants
import com.brimeren.dijitalayna.utils.DialogUtils
import com.brimeren.dijitalayna.utils.hasPermissions
import com.quavatra.techlib.utils.AppUtils
import droidninja.filepicker.FilePickerActivity
import droidninja.filepicker.PickerManager
import droidninja.filepicker.models.FileType
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale

class DefaultMessagesActivity : BaseActivity<ActivityDefaultMessagesBinding>(),
    MessageInput.InputListener,
    MessageInput.AttachmentsListener,
    MessageInput.TypingListener,
    MessagesListAdapter.SelectionListener, MessagesListAdapter.OnLoadMoreListener,
    DateFormatter.Formatter {

    private var selectionCount: Int = 0
    /**
     * Stays null until onCreateOptionsMenu runs, so the safe calls on it do nothing before then.
     */
    private var menu: Menu? = null
    private var kulTip: Int = 0
    /**
     * Read from the "Secim" extra; a value of 1 makes bindUi take the contact and recipient from
     * the separate guardian extras.
     */
    private var SecimTip: Int = 0
    /**
     * The person the thread is about; its tcNo is sent with every load, upload and new note.
     */
    private lateinit var kimIcin: ChatPerson
    /**
     * Recipient id passed to mesajDetay and uploadFiles; set from the guardian TC number or from
     * the dialog.
     */
    private var kime: String = ""
    internal lateinit var imageLoader: ImageLoader
    /**
     * Reassigned on every FillMesajlar call, so references taken earlier point at an adapter that
     * is no longer shown.
     */
    internal lateinit var messagesAdapter: MessagesListAdapter<Message>
    private lateinit var contactUser: ChatPerson
    private lateinit var authorSelf: ChatPerson
    private val toolbar by lazy {
        binding.mToolbar.bToolbar
    }

    /**
     * API 33 and up checks the split media read permissions; older versions check the single
     * legacy storage read permission. CAMERA is in both sets.
     */
    val storagePermissions = if (Build.VERSION.SDK_INT >= 33) arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO
    ) else arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGranted ->
            var shouldRequestNotChecked = false
            for (permission in storagePermissions) {
                // A denied permission for which the system will not show a rationale is one the
                // user can no longer be prompted for. One such permission is enough to open the
                // dialog that explains the permissions are required.
                if (isGranted[permission] != true && !shouldShowRequestPermissionRationale(permission)) {
                    shouldRequestNotChecked = true
                    break
                }
            }
            if (shouldRequestNotChecked) {
                DialogUtils.showPermissionsRequireDialog(this)
            }
        }

    /**
     * Asks for confirmation, then deletes on the server and reloads the thread instead of removing
     * the item from the list locally.
     */
    private fun Message_Delete() {
        AppUtils.showDialog(
            this,
            "Bilgi",
            "Notu silmek istediğinize emin misiniz?",
            true,
            "Evet"
        ) { onAction ->
            if (onAction) {
                // Only the first selected message is deleted, even when several are selected; with
                // no selection nothing is sent.
                messagesAdapter.selectedMessages.firstOrNull()?.id?.let { id ->
                    ApiRequests.mesajSil(
                        id,
                        this
                    ) {
                        // The selection goes with the deleted message, so delete and copy hide again.
                        messagesAdapter.unselectAllItems()
                        // Reloads with the same "20" argument that onCreate uses.
                        FillMesajlar(
                            "20"
                        )
                    }
                }
            }
        }
    }

    /**
     * Bind ui with view
     */
    private fun bindUi() {
        // A null or empty URL, or the literal "Default-None", shows the bundled placeholder icon;
        // any other URL is loaded with Glide.
        imageLoader =
            ImageLoader { imageView, url, payload ->
                if (url == null || url.isEmpty() || url == "Default-None") {
                    imageView?.setImageResource(R.drawable.ic_stat_name)
                } else {
                    Glide.with(imageView.context).load(url).into(imageView)
                }
            }
        // These casts throw if an extra is missing or has another type, so the caller must always
        // supply Dialog, Authority and Secim.
        val dialog = intent.getSerializableExtra("Dialog") as Dialog
        kulTip = intent.getSerializableExtra("Authority") as Int
        SecimTip = intent.getSerializableExtra("Secim") as Int

        // Guardian case: the contact is the guardian from the extras and the recipient is the
        // guardian's TC number, and the student's name goes in the toolbar subtitle.
        if (SecimTip == 1) {
            val veliDialog = intent.getSerializableExtra("VeliBilgiDialog") as ChatPerson
            val veliTcNo = intent.getSerializableExtra("VeliTcNo") as String

            authorSelf = dialog.messageAuthor
            contactUser = veliDialog
            kimIcin = dialog.kimIcinChatUser
            kime = veliTcNo
            toolbar.subtitle = "Öğrenci: $kimIcin"
        } else {
            authorSelf = dialog.messageAuthor
            contactUser = dialog.messageContact
            kimIcin = dialog.kimIcinChatUser
            kime = dialog.kime
        }

        toolbar.title = (contactUser.toString())

        binding.msgInput.apply {
            setInputListener(this@DefaultMessagesActivity)
            setTypingListener(this@DefaultMessagesActivity)
            setAttachmentsListener(this@DefaultMessagesActivity)
        }
        menu?.findItem(R.id.action_showallmessages)?.isVisible = true
    }

    /**
     * Init adapter
     */
    internal fun initAdapter() {

        // Runs after each new adapter is built, because each new instance needs selection,
        // load-more and date-header callbacks wired to this activity again.
        messagesAdapter.enableSelectionMode(this@DefaultMessagesActivity)
        messagesAdapter.setLoadMoreListener(this@DefaultMessagesActivity)
        messagesAdapter.setDateHeadersFormatter(this@DefaultMessagesActivity)
        messagesAdapter.setOnMessageViewClickListener { _, message -> message.imageUrl }
        messagesAdapter.registerViewClickListener(
            R.id.messageUserAvatar,
            MessagesListAdapter.OnMessageViewClickListener<Message> { view, message -> })
        // Setting the new adapter replaces the old one, together with its selection state.
        binding.messagesList.setAdapter(messagesAdapter)
    }

    /**
     * Init Toolbar
     */
    private fun initToolbar() {
        setSupportActionBar(toolbar)
    }

    /**
     * Mesaj Detayını Çekme
     */
    fun FillMesajlar(sayac: String) {
        // Collects the converted messages and builds the adapter only inside the async callback; a
        // null result returns early and leaves the current adapter unchanged.
        val mesajlar: ArrayList<Message> = ArrayList()
        ApiRequests.mesajDetay(
            kime,
            kimIcin.tcNo,
            sayac,
            this,
        ) { mesajlar_db ->
            if (mesajlar_db == null) return@mesajDetay
            mesajlar_db.forEach {
                // A message shows READED when its okundu flag is set and SENT otherwise.
                var durum = MESSAGE_STATUS.SENT
                if (it.mesaj.okundu)
                    durum = MESSAGE_STATUS.READED
                // The author is the first entry of kim, and first() throws on an empty list.
                val m = Message(
                    it.mesaj_id,
                    it.kim.first(),
                    it.mesaj.icerik,
                    ApplicationUtils.getDateAsValueSingleFormat(
                        it.mesaj.kye_tarih + " " + it.mesaj.kye_saat,
                        "dd.MM.yyyy HH:mm"
                    ),
                    durum
                )

                val path = ApiConstants.URI_AWS_BASE + it.mesaj.guid
                // Media types 2 and 3 show as images from the storage base URL plus guid. Type 4
                // replaces the text with an embedded document-viewer URL, and any other type keeps
                // the note's text.
                when (it.mesaj.idMedyaTur) {
                    2,3 -> m.setImage(Message.Image(path))
                    4 -> m.setText("http://docs.google.com/gview?embedded=true&url=$path")
                }
                m.idMedyaTur = it.mesaj.idMedyaTur
                mesajlar.add(m)
            }
            // Only outgoing text, outgoing image and incoming text use custom holders; other kinds
            // keep the adapter's defaults.
            val holdersConfig = MessagesListAdapter.HoldersConfig()
            holdersConfig.setOutcomingTextConfig(
                CustomOutComingTextMessageViewHolder::class.java,
                R.layout.item_custom_outcoming_message
            )

            // The layout id is handed to these holders as their payload
            holdersConfig.setOutcomingImageHolder(
                CustomOutComingImageMessageViewHolder::class.java,
                R.layout.item_outcoming_image_message
            )

            holdersConfig.setIncomingTextHolder(
                CustomInComingTextMessageViewHolder::class.java,
                R.layout.item_incoming_text_message
            )
            // The adapter compares each message's user id to this id and draws matching messages
            // as outgoing.
            val currentUserTcNo = SessionManager.getCurrentUser()?.tcKimlikNo
            messagesAdapter = MessagesListAdapter<Message>(
                // sender id
                currentUserTcNo,
                holdersConfig,
                imageLoader
            )
            // With reverse set to true, the adapter reverses the list before appending it.
            messagesAdapter.addToEnd(mesajlar, true)
            initAdapter()
        }
    }

    /**
     * Header text is "Bugün" for today and "Dün" for the day one calendar day before now; any
     * other date uses the day-month-year template.
     */
    override fun format(date: Date): String {
        Log.d("formatmethodici", date.toString())
        return when {
            DateFormatter.isSameDay(date, Calendar.getInstance().time) -> "Bugün"
            DateFormatter.isSameDay(date, Calendar.getInstance().apply {
                add(
                    Calendar.DAY_OF_MONTH,
                    -1
                )
            }.time) -> {
                "Dün"
            }
            else -> {
                DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR)
            }
        }
    }

    /**
     * Three request codes arrive here. RC_IMAGE_PICKER gives file paths for images, sent as type
     * 3. Code 4 comes from the system chooser and gives one or more content URIs. Any other code
     * is read as FilePickerActivity's SELECTED_DOCS. Every non-image code is sent as type 4.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            var dosyaTipi: Int? = null
            val dosyalar = ArrayList<File>()
            if (requestCode == Constants.RC_IMAGE_PICKER) {
                val images = data.getParcelableArrayListExtra<Image>("selectedImages")
                if (images != null) {
                    for (image in images) {
                        dosyalar.add(File(image.path))
                    }
                    dosyaTipi = 3
                } else {
                    AppUtils.showDialog(
                        this,
                        "Hata",
                        "Seçilen medya kullanılamamaktadır.",
                        false,
                        "Tamam"
                    )
                }
            } else {
                dosyaTipi = 4
                if (requestCode == 4) {
                    // A multi-select result fills clipData; a single pick comes in data.data
                    // instead.
                    if (data.clipData != null) {
                        val count = data.clipData!!.itemCount
                        for (i in 0 until count) {
                            val imageUri = data.clipData!!.getItemAt(i).uri
                            if (imageUri != null) {
                                // Keeps read access to the URI after the picker's temporary grant
                                // ends, before the URI is turned into a File.
                                contentResolver?.takePersistableUriPermission(
                                    imageUri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                                )
                                dosyalar.add(ApplicationUtils.getFile(this, imageUri))
                            }
                        }
                    } else {
                        val imageUri = data.data
                        if (imageUri != null) {
                            contentResolver?.takePersistableUriPermission(
                                imageUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                            dosyalar.add(ApplicationUtils.getFile(this, imageUri))
                        }
                    }
                } else {
                    val docPaths =
                        data.getParcelableArrayListExtra<Uri>("SELECTED_DOCS")
                    if (docPaths != null) {
                        for (uri in docPaths) {
                            // URIs that give no real path are skipped, so the list can end up
                            // empty.
                            val yol = ApplicationUtils.getRealPathFromUri(this, uri)
                            if (yol != null)
                                dosyalar.add(File(yol))
                        }
                    }
                }
                // The document error dialog appears only on this branch; the image branch shows
                // its own dialog only when the extra is null.
                if (dosyalar.isEmpty()) {
                    AppUtils.showDialog(this, "Hata", "Seçilen dosya kullanılamamaktadır.", false, "Tamam")
                }
            }
            // With nothing to send, nothing is uploaded; this also covers the case where dosyaTipi
            // stayed null.
            if (dosyalar.isEmpty())
                return
            AppUtils.showDialog(
                this, "Uyarı",
                "Dosya gönderilecektir devam etmek istiyor musunuz?", true, "Tamam"
            ) {
                if (it) {
                    // dosyaTipi becomes the string "3" or "4" for the upload.
                    ApiRequests.uploadFiles(
                        dosyalar,
                        kime,
                        kimIcin.tcNo,
                        dosyaTipi.toString(),
                        this
                    ) { docs ->
                        if (docs != null) {
                            // Each returned document becomes an outgoing message by authorSelf
                            // with empty text and the current time. For type 4 the text is set to
                            // the raw storage URL rather than the viewer URL that FillMesajlar
                            // builds.
                            for (doc in docs) {
                                var mesaj =
                                    Message(
                                        doc.id_bilginot,
                                        authorSelf,
                                        "",
                                        Calendar.getInstance().time,
                                        MESSAGE_STATUS.SENT
                                    )
                                mesaj.idMedyaTur = doc.idMedyaTur
                                if (dosyaTipi == 4) {
                                    val path = ApiConstants.URI_AWS_BASE + doc.guid
                                    mesaj.setText(path)
                                } else if (dosyaTipi == 2 || dosyaTipi == 3) {
                                    val path = ApiConstants.URI_AWS_BASE + doc.guid
                                    mesaj.setImage(Message.Image(path))
                                }
                                // Adapter changes are posted to the main thread because this
                                // callback is not assumed to run there.
                                runOnUiThread {
                                    messagesAdapter.addToStart(mesaj, true)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onAddAttachments() {
        // Without every permission in storagePermissions, the request launches and the picker
        // opens only on a later tap.
        if (!hasPermissions(storagePermissions)) {
            requestPermissionLauncher.launch(storagePermissions)
            return
        }
        MaterialDialog(this).show {
            // Index 0 opens the image picker; any other index takes the document path.
            listItems(items = arrayListOf("Medya", "Döküman")) { _, index, _ ->
                if (index == 0) {
                    val intent =
                        createImagePickerIntent(
                            this@DefaultMessagesActivity,
                            Constants.defaultImagePickerConfig()
                        )
                    this@DefaultMessagesActivity.startActivityForResult(
                        intent,
                        Constants.RC_IMAGE_PICKER
                    )
                } else {
                    // Android O and up uses the system chooser with request code 4. Older versions
                    // use FilePickerActivity with code 5, which onActivityResult handles in its
                    // SELECTED_DOCS branch.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        this@DefaultMessagesActivity.startActivityForResult(
                            ApplicationUtils.getFileChooserIntent(true),
                            4
                        )
                    } else {
                        val pickerExtras = Bundle()
                        PickerManager.isDocSupport = false
                        val docsExtension = arrayOf("pdf")
                        // PickerManager's file types are shared and persist between opens, so the
                        // "Döküman" pdf type is added only once.
                        if (PickerManager.fileTypes.none { it.title == "Döküman" }) PickerManager.fileTypes.add(
                            FileType(
                                "Döküman",
                                docsExtension,
                                R.drawable.icon_file_unknown
                            )
                        )
                        PickerManager.theme = R.style.LibAppTheme
                        pickerExtras.putInt(
                            "EXTRA_PICKER_TYPE",
                            18
                        )
                        // The legacy picker needs storage read access separately, and a missing
                        // permission shows a toast instead of opening it.
                        if (ContextCompat.checkSelfPermission(
                                this@DefaultMessagesActivity,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            Toast.makeText(
                                this@DefaultMessagesActivity,
                                resources.getString(R.string.permission_filepicker_rationale),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            val i = Intent(
                                this@DefaultMessagesActivity,
                                FilePickerActivity::class.java
                            )
                            i.putExtras(pickerExtras)
                            this@DefaultMessagesActivity.startActivityForResult(
                                i,
                                5
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * bindUi must run before FillMesajlar because the load reads kime, kimIcin and imageLoader,
     * which bindUi sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        bindUi()
        FillMesajlar("20")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        menuInflater.inflate(R.menu.chat_action_menu, menu)
        // Passing 0 hides delete and copy until messages are selected.
        onSelectionChanged(0)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> Message_Delete()
            R.id.action_showallmessages -> {
                // "0" loads the full history, and the menu item is hidden afterwards.
                FillMesajlar("0")
                menu?.findItem(R.id.action_showallmessages)?.isVisible = false
            }
            R.id.action_copy -> {
                val formatter = getMessageStringFormatter()
                val builder = StringBuilder()
                val selectedMessages = messagesAdapter.selectedMessages
                // The selected list is reversed in place before its messages are joined into text.
                Collections.reverse(selectedMessages)
                for (selectedMessage in selectedMessages) {
                    val message =
                        formatter?.format(selectedMessage) ?: selectedMessage.toString()
                    builder.append(message).append("\n\n")
                }
                // Removes the final "\n\n" separator. This needs at least one selected message,
                // which the copy item's visibility ensures: with an empty builder the range would
                // be negative.
                builder.replace(builder.length - 2, builder.length, "")
                val messages = builder.toString()
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // The joined text is used as both the clip label and its content.
                val clip: ClipData =
                    ClipData.newPlainText(messages, messages)
                clipboard.setPrimaryClip(clip)
                messagesAdapter.unselectAllItems()
            }
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Delete and copy are shown only when at least one message is selected.
     */
    override fun onSelectionChanged(count: Int) {
        selectionCount = count
        menu?.findItem(R.id.action_delete)?.isVisible = count > 0
        menu?.findItem(R.id.action_copy)?.isVisible = count > 0
    }

    override fun onLoadMore(page: Int, totalItemsCount: Int) {
    }

    override fun onStartTyping() {
        Log.v("Typing listener", "Yazıyor..")
    }

    override fun onStopTyping() {
        Log.v("Typing listener", "Stop typing..")
    }


    /**
     * Sends a new note with id "-1" and one recipient pair of contact and subject. Returning true
     * tells MessageInput the input was accepted.
     */
    override fun onSubmit(input: CharSequence): Boolean {

        val kisiler = ArrayList<NotContact>()
        kisiler.add(NotContact(contactUser.tcNo, kimIcin.tcNo))
        val not = Not(
            "-1",
            input.toString(),
            Calendar.getInstance().time.toString(),
            null,
            null,
            kisiler,
            null
        )
        ApiRequests.mesajEkle(not) {
            // On success the message takes the server's notID and content. On failure an error
            // dialog is shown and a local message with id "-404", status NOTSENT and the typed
            // text is added instead, so the user still sees what failed.
            val message = if (it != null) {
                Message(
                    it.notID,
                    authorSelf,
                    it.content,
                    Calendar.getInstance().time,
                    MESSAGE_STATUS.SENT
                )
            } else {
                AppUtils.showDialog(
                    this,
                    "Hata", "Mesaj gönderilirken beklenmedik bir hata oluştu!", false, "Tamam"
                )
                Message(
                    "-404",
                    authorSelf,
                    input.toString(),
                    Calendar.getInstance().time,
                    MESSAGE_STATUS.NOTSENT
                )
            }
            messagesAdapter.addToStart(message, true)
        }
        return true
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityDefaultMessagesBinding {
        return ActivityDefaultMessagesBinding.inflate(layoutInflater)
    }

    /**
     * Builds "name: text (date)" lines for copying. A missing date becomes "-" and a null text
     * becomes "[attachment]".
     */
    fun getMessageStringFormatter(): MessagesListAdapter.Formatter<Message> {
        return MessagesListAdapter.Formatter<Message> { message ->
            val createdAt = message.createdAt?.let { createdAt ->
                SimpleDateFormat("MMM d, EEE 'at' HH:mm", Locale.getDefault())
                    .format(createdAt)
            } ?: "-"
            val text: String? = message.text ?: "[attachment]"
            String.format(
                Locale.getDefault(), "%s: %s (%s)",
                message.user.getName(), text, createdAt
            )
        }
    }
}
