package com.brimeren.dijitalayna.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.brimeren.dijitalayna.MainActivity
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseApplication
import com.brimeren.dijitalayna.base.BaseFragment
import com.brimeren.dijitalayna.base.session.MenuCodes
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.databinding.FragmentAnasayfaBinding
import com.brimeren.dijitalayna.databinding.ListitemAnasayfaitemBinding
import com.brimeren.dijitalayna.menu.NavigationMenuItem
import com.brimeren.dijitalayna.models.Menu
import com.brimeren.dijitalayna.story.data.StoryModel
import com.quavatra.techlib.utils.AppUtils

/**
 * Ana sayfa (menü kodu "001"): seçili yetkinin menüsünden kutucuklar, banner ve hikayeler
 */
class AnasayfaFragment : BaseFragment<FragmentAnasayfaBinding>() {
    private val TAG = "DA_AnasayfaFragment"

    companion object {
        /**
         * ProfilFragment sets this after a role change, so the next home screen reloads the menu
         * of the newly selected role before drawing its tiles.
         */
        var refreshMenu: Boolean = false
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): FragmentAnasayfaBinding = FragmentAnasayfaBinding.inflate(layoutInflater)

    /**
     * The home screen keeps MainActivity's own toolbar: user name, role, profile logo, and a tap
     * opens the profile instead of going back.
     */
    override fun initToolbar() {
        (activity as? MainActivity)?.apply {
            toolbar.title = SessionManager.getCurrentUser().toString()
            toolbar.subtitle = SessionManager.getSelectedUserType(this).yetkiad
            toolbar.setLogo(R.drawable.ic_stat_profil)
            toolbar.setOnClickListener {
                setFragmentToContainer(ProfilFragment(), true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvAnasayfa.layoutManager = GridLayoutManager(requireContext(), 3)
        if (refreshMenu) {
            (activity as MainActivity).getUserMenu {
                refreshMenu = false
                initToolbar()
                initMenu()
            }
        } else initMenu()
        initBanner()
        initStories()
    }

    private fun initMenu() {
        val context = context ?: return
        // Only codes the app has a screen for become tiles.
        val menuList = SessionManager.getSelectedUserType(context).menu.orEmpty().filter { MenuCodes.isUserMenu(it.kod) }
        AppUtils.writeLog(TAG, "initMenu() menuList.size: ${menuList.size}")
        binding.rvAnasayfa.adapter = AnasayfaAdapter(menuList) { menu ->
            (activity as MainActivity).changeScreen(menu.kod)
        }
    }

    /**
     * Banners are fetched once per login; LoginActivity clears bannerInitialized, and the list is
     * kept in MainActivity.bannerImageUris for later visits. An empty answer keeps the default.
     */
    private fun initBanner() {
        if (BaseApplication.bannerInitialized) {
            showBanner()
        } else {
            ApiRequests.sliderGetir(requireContext()) { banners ->
                if (!banners.isNullOrEmpty()) {
                    MainActivity.bannerImageUris.clear()
                    banners.forEach { MainActivity.bannerImageUris.add(it.uri) }
                }
                BaseApplication.bannerInitialized = true
                showBanner()
            }
        }
    }

    private fun showBanner() {
        val uris = MainActivity.bannerImageUris
        binding.mCarouselView.setImageListener { position, imageView ->
            Picasso.get().load(uris[position]).into(imageView)
        }
        binding.mCarouselView.setPageCount(uris.size)
    }

    /**
     * Stories are listed with their preview image and title. The story player is not part of
     * this app.
     */
    private fun initStories() {
        val context = requireContext()
        ApiRequests.getStories { stories ->
            binding.llStories.removeAllViews()
            stories?.forEach { binding.llStories.addView(storyView(context, it)) }
        }
    }

    private fun storyView(context: Context, story: StoryModel): View {
        val size = (64 * context.resources.displayMetrics.density).toInt()
        val storyLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(size / 8, 0, size / 8, 0)
            // As wide as the preview, so that the title wraps under it with every line shown.
            layoutParams = LinearLayout.LayoutParams(size + size / 4, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        val previewImage = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        storyLayout.addView(previewImage, LinearLayout.LayoutParams(size, size))
        if (!story.getPreviewImage().isNullOrEmpty()) Picasso.get().load(story.getPreviewImage()).into(previewImage)
        storyLayout.addView(TextView(context).apply { text = story.getTitle() })
        return storyLayout
    }

    /**
     * One tile per menu entry; the icon comes from NavigationMenuItem by menu code.
     */
    class AnasayfaAdapter(private val menuList: List<Menu>, private val onClick: (Menu) -> Unit) :
        RecyclerView.Adapter<AnasayfaAdapter.AnasayfaViewHolder>() {

        class AnasayfaViewHolder(val itemBinding: ListitemAnasayfaitemBinding) : RecyclerView.ViewHolder(itemBinding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnasayfaViewHolder =
            AnasayfaViewHolder(ListitemAnasayfaitemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = menuList.size

        override fun onBindViewHolder(holder: AnasayfaViewHolder, position: Int) {
            val menu = menuList[position]
            with(holder.itemBinding) {
                tvTitleAnasayfaitem.text = menu.ad
                ivIkonAnasayfaitem.setImageResource(NavigationMenuItem(menu.kod, menu.ad).GetIcon(root.context))
                cartBadge2.visibility = View.GONE
                cvAnasayfaitem.setOnClickListener { onClick(menu) }
            }
        }
    }
}
