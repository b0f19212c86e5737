/*
 * Keeps the current user, an optional main user, the selected role and the selected student for
 * the app. Each user and the role are cached in a field and also stored in
 * BaseApplication.upCatcher under their own keys; getters fall back to upCatcher when the field is
 * null, and setters write to both. changeUsers and updateUser combine these calls to move back to
 * the main user.
 */
package com.brimeren.dijitalayna.base.session

import android.content.Context
import android.util.Log
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseApplication
import com.quavatra.techlib.utils.AppUtils

object SessionManager {
    private const val _USER = "USER"
    private const val _MAIN_USER = "MAIN_USER"
    private const val _SELECTED_KULLANICI = "SELECTED_KULLANICI"
    private const val _LASTDEMO_TCNO = "lastDemoTcno"
    private const val TAG = "DA_SessionManager"
    var selectedOgrenci: StudentOfParent? = null
    private var currentUser: User? = null
    private var mainUser: User? = null
    private var selectedUserType: UserType? = null

    /**
     * Ana kullanıcıya döner ve kullanıcı değişmişse true döner
     * @return true: kullanıcı değişti false: değişmedi (değiştirilemedi)
     */
    fun changeUsers(): Boolean {
        return if (getMainUser()?.tcKimlikNo.isNullOrEmpty()) {
            false
        } else {
            // logoutUser runs first because it sets the current user to null. Since a main user
            // exists here, it skips the remote logout request; the main user then becomes current
            // and its key is cleared.
            logoutUser(BaseApplication.appContext!!)
            setCurrentUser(getMainUser())
            setMainUser(null)
            true
        }
    }

    fun getCurrentUser(): User? {
        return currentUser
                ?: BaseApplication.upCatcher.getObject(_USER, User::class.java).let {
                    currentUser = it as? User
                    currentUser
                }
    }

    fun getLastDemoTcNo(): String? {
        return BaseApplication.upCatcher.getString(_LASTDEMO_TCNO, null)
    }

    fun getMainUser(): User? {
        return mainUser
                ?: BaseApplication.upCatcher.getObject(_MAIN_USER, User::class.java).let {
                    mainUser = it as? User
                    mainUser
                }
    }

    fun getSelectedUserType(): UserType? {
        var userType = selectedUserType
        if (userType != null) {
            val yetkiler = getCurrentUser()?.yetkiler
            // A role the current user no longer holds is replaced by that user's first role,
            // without storing it. For example, cached A with yetkiler [B, C] returns B; matching
            // uses the role's equals.
            if (yetkiler != null && !yetkiler.contains(userType) && yetkiler.isNotEmpty()) {
                userType = yetkiler[0]
            }

            return userType
        }

        // With no cached role, the stored role is read but not cached in selectedUserType. If none
        // is stored, the user's first role is used, and the result is null when the user or its
        // role list is null or empty.
        return BaseApplication.upCatcher.getObject(_SELECTED_KULLANICI, UserType::class.java).let {
            var storedType = it as? UserType
            if (storedType != null) {
                val yetkiler = getCurrentUser()?.yetkiler
                if (yetkiler != null && !yetkiler.contains(storedType) && yetkiler.isNotEmpty()) {
                    storedType = yetkiler[0]
                }

                storedType
            } else {
                val yetkiler = getCurrentUser()?.yetkiler
                if (yetkiler != null && yetkiler.isNotEmpty()) {
                    yetkiler[0]
                } else {
                    null
                }
            }
        }
    }

    fun logoutUser(context: Context?) {
        // The remote logout is sent only for a direct login (no main user) that holds a non-empty
        // session. The local user and the selected student are cleared in every case.
        if (getCurrentUser() != null && getMainUser() == null &&
                        !getCurrentUser()?.oturum.isNullOrEmpty()
        ) {
            ApiRequests.logoutRequestUser(context)
        }
        setCurrentUser(null)
        selectedOgrenci = null
    }

    fun putLastDemoTcNo(tcNo: String?) {
        if (tcNo != null) {
            BaseApplication.upCatcher.putString(_LASTDEMO_TCNO, tcNo)
        }
    }

    fun setCurrentUser(currentUser: User?) {
        // Null removes the stored key rather than writing null; the field is updated after the
        // store in both cases.
        if (currentUser != null) {
            BaseApplication.upCatcher.putObject(_USER, currentUser)
        } else {
            BaseApplication.upCatcher.remove(_USER)
        }
        this.currentUser = currentUser
    }

    fun setMainUser(mainUser: User?) {
        if (mainUser != null) {
            BaseApplication.upCatcher.putObject(_MAIN_USER, mainUser)
        } else {
            BaseApplication.upCatcher.remove(_MAIN_USER)
        }
        this.mainUser = mainUser
    }

    fun setSelectedUserType(selectedUserType: UserType?) {
        if (selectedUserType != null) {
            BaseApplication.upCatcher.putObject(_SELECTED_KULLANICI, selectedUserType)
        } else {
            BaseApplication.upCatcher.remove(_SELECTED_KULLANICI)
        }

        this.selectedUserType = selectedUserType
    }

    fun updateUser(user: User?) {
        setCurrentUser(user)
        val mainUser = getMainUser()
        // When the new user has the main user's tcKimlikNo, the main user is dropped, so a later
        // changeUsers returns false. A null user also clears a main user whose tcKimlikNo is null.
        if (mainUser != null && mainUser.tcKimlikNo == user?.tcKimlikNo) {
            setMainUser(null)
        }
    }

    /**
     * Seçilen kullanıcı yetkisi varsa onu döner yoksa hatalı olduğu için çıkış işlemini yapar
     */
    fun getSelectedUserType(context: Context): UserType {
        var userType: UserType
        val selected = getSelectedUserType()
        if (selected != null) {
            userType = selected
            // A parent role with no students is removed from the user's role list. Then either the
            // user is logged out with an error dialog, or the first remaining role is selected.
            if (userType.idYetkigrup == UserType.VELI) {
                if (getCurrentUser()?.veliogrenci == null ||
                                getCurrentUser()?.veliogrenci!!.isEmpty()
                ) {
                    Log.d(TAG, "velinin öğrencisi yok null")
                    getCurrentUser()?.yetkiler?.remove(userType)
                    if (getCurrentUser()?.yetkiler?.isEmpty() == true) {
                        logoutUser(context)
                        AppUtils.showDialog(
                                context,
                                "Hata",
                                "Kullanıcınıza ait öğrenci bulunmamaktadır, çıkış yapılıyor..",
                                false,
                                "Tamam"
                        ) {
                        }

                        // A placeholder with the NONE group is returned, so callers get a non-null
                        // role even after logout.
                        userType = UserType(UserType.NONE, "", emptyList())
                    } else {
                        setSelectedUserType(getCurrentUser()?.yetkiler?.get(0))
                        // Saving through updateUser stores the cached user with its shortened role
                        // list, so the removed role does not return when the user is next read
                        // from upCatcher.
                        updateUser(getCurrentUser())
                        userType = getSelectedUserType()!!
                    }
                }
            }
        } else {
            AppUtils.writeLog(TAG, "selected kullanici tip null")

            logoutUser(context)
            AppUtils.showDialog(
                    context,
                    "Hata",
                    "Kullanıcınızın yetkisi bulunmamaktadır, çıkış yapılıyor..",
                    false,
                    "Tamam"
            ) {
            }

            userType = UserType(UserType.NONE, "", emptyList())
        }

        return userType
    }
}
