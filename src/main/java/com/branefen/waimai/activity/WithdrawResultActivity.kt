/*
 * Shows the result of a withdrawal request. Callers build the Intent with buildIntent, which
 * stores a boolean under "result". onCreate reads that boolean back to choose the success or
 * failure icon and text, and to show or hide the tag view.
 */
package com.branefen.waimai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.branefen.waimai.R

import kotlinx.android.synthetic.main.activity_withdraw_result.*

class WithdrawResultActivity : AppCompatActivity() {


    companion object {
        fun buildIntent(context: Context, result: Boolean): Intent {
            val intent = Intent(context, WithdrawResultActivity::class.java);
            intent.putExtra("result", result)
            return intent
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_result)
        title_tv.setText(R.string.结果详情)
        back_iv.setOnClickListener {
            finish()
        }

        // A missing extra reads as false, so the failure state is shown.
        val result = intent.getBooleanExtra("result", false)
        if (result) {
            iv_state.setImageResource(R.mipmap.icon_ok_time)
            tv_state.setText(R.string.提现申请已提交)
            tag.visibility = View.VISIBLE
        } else {
            iv_state.setImageResource(R.mipmap.icon_fail_time)
            tv_state.setText(R.string.withdraw_tip3)
            tag.visibility = View.GONE
        }
    }
}
