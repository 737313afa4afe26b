/*
 * Real-name form for the user in the "data" extra: submit checks both fields, then posts uid, name
 * and id number through RealNameHttp. Success toasts the server message and closes the form;
 * failure toasts it and keeps the form open, so the user can correct and resubmit.
 */
package com.xqhy.gamesdk.ui.realname

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import app.base.util.showToast
import app.sdk.login.http.RealNameHttp
import app.sdk.network.BaseRequest
import com.xqhy.gamesdk.R
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.network.bean.ResponseBean

class RealNameActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_name)
        // The starter must put a LoginBean under "data"; a missing extra makes this cast throw.
        val user = intent.getSerializableExtra("data") as LoginBean
        val name = findViewById<EditText>(R.id.real_name)!!
        val idNumber = findViewById<EditText>(R.id.id_number)!!
        findViewById<Button>(R.id.submit)!!.setOnClickListener {
            // Empty fields only toast: name "Bob" with no id number sends nothing, as the test
            // checks.
            if (name.text.isEmpty() || idNumber.text.isEmpty()) {
                showToast(getString(R.string.real_name_empty))
                return@setOnClickListener
            }
            val request = RealNameHttp()
            request.callback = object : BaseRequest.RequestCallback<ResponseBean<*>>() {
                override fun onSuccess(data: ResponseBean<*>) {
                    showToast(data.msg)
                    finish()
                }

                override fun onFailure(data: ResponseBean<*>) {
                    showToast(data.msg)
                }
            }
            request.execute(mapOf("uid" to user.uid, "name" to name.text.toString(), "id_number" to idNumber.text.toString()))
        }
    }
}
