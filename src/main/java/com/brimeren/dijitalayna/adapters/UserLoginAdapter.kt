/*
 * Shows each User of a fixed array as a card whose text is the user's toString, with the detail
 * line hidden. Tapping the card's button logs the user's tcKimlikNo and passes it, with the row's
 * context and a new UserLoginCallback, to ApiRequests.farkliOturumAc. Rows alternate between two
 * background colors by position.
 */
package com.brimeren.dijitalayna.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.session.User
import com.brimeren.dijitalayna.utils.ApplicationUtils

public class UserLoginAdapter(val userList: Array<User>) :
    RecyclerView.Adapter<UserLoginAdapter.UserLoginViewHolder>() {

    private val TAG: String = "DA_UserLoginAdapter"

    /**
     * Holds the four views of cardview_userlogin, looked up once per inflated card so rebinding
     * does not search the view tree again.
     */
    class UserLoginViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        public val cv_userLogin: CardView = itemView.findViewById(R.id.cv_userLogin)

        public val txt_userName: TextView = itemView.findViewById(R.id.txt_userName)

        public val txt_detay: TextView = itemView.findViewById(R.id.txt_detay)

        public val btn_userLogin: Button = itemView.findViewById(R.id.btn_userLogin)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): UserLoginAdapter.UserLoginViewHolder {
        val view: View = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.cardview_userlogin, viewGroup, false)
        return UserLoginViewHolder(view)
    }

    override fun onBindViewHolder(userLoginViewHolder: UserLoginAdapter.UserLoginViewHolder, i: Int) {
        userLoginViewHolder.txt_userName.text = userList[i].toString()

        userLoginViewHolder.txt_detay.visibility = View.GONE

        // The listener is replaced on every bind, so a recycled card acts only for the user at the
        // position it was last bound to.
        userLoginViewHolder.btn_userLogin.setOnClickListener{
            val context: Context = userLoginViewHolder.itemView.context

            loginWithUser(context,userList[i].tcKimlikNo)
        }

        // Even positions get the secondary color and odd ones the primary: position 0 is
        // secondary, 1 is primary and 2 is secondary again.
        if(i % 2 == 0)
            userLoginViewHolder.cv_userLogin.setBackgroundColor(userLoginViewHolder.itemView.resources.getColor(R.color.cardivewItemSecondaryBackground))
        else
            userLoginViewHolder.cv_userLogin.setBackgroundColor(userLoginViewHolder.itemView.resources.getColor(R.color.cardivewItemPrimaryBackground))
    }

    override fun getItemCount(): Int {
        return userList.size
    }

    private fun loginWithUser(context: Context, tc: String){
        ApplicationUtils.writeLog(TAG,"->loginWithUser(tc: $tc)")

        ApiRequests.farkliOturumAc(context, tc, UserLoginCallback(context))
    }

}
