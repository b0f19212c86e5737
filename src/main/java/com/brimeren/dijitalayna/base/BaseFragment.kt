/*
 * Gives fragments a shared lifecycle: subclasses supply inflateLayout, onCreateView stores the
 * returned binding and returns its root, and onViewCreated then runs initToolbar. The toolbar
 * subtitle reads the session user and role through SessionManager, so every view creation also
 * runs that role check.
 */
package com.brimeren.dijitalayna.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.brimeren.dijitalayna.MainActivity
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.fragments.AnasayfaFragment

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null
    /**
     * Throws NullPointerException if read before onCreateView has set _binding.
     */
    val binding get() = _binding!!

    abstract fun inflateLayout(inflater: LayoutInflater): VB

    open fun initToolbar() {
        (activity as? MainActivity)?.apply {
            toolbar.subtitle =
                "${SessionManager.getCurrentUser()} ${SessionManager.getSelectedUserType(requireContext())?.let { "(${it.yetkiad})" }}"
            toolbar.setLogo(R.drawable.ic_action_back)
            // Tiklaninca bir onceki ekrana, yoksa ana sayfaya doner
            toolbar.setOnClickListener {
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    setFragmentToContainer(AnasayfaFragment(),true)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateLayout(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
    }
}
