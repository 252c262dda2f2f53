/*
 * A test screen with one toggle for the theater mirror flag held by the UserManager singleton. The
 * toggle starts as the inverse of isFirstTimeTheaterMirror. Each change writes the new state
 * through setTheaterMirror and shows a toast with the flag read back, so its effect can be
 * checked. Tapping the container closes the screen.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.os.Bundle
import android.widget.Toast
import app.ui.binding.SettingsBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.flow.profile.adapter.TestFooterAdapter
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

class TestTheaterActivity : BaseActivity() {

    private lateinit var binding: SettingsBinding

    private var testFooterAdapter: TestFooterAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)

        initValue()
        testFooterAdapter = TestFooterAdapter()
        initView()
        initService()
    }

    override fun initView() {
        binding.container?.setOnClickListener {
            finish()
        }
        // The toggle is shown checked when the first-time flag is false. Setting it before the
        // listener is attached keeps this assignment from calling setTheaterMirror.
        binding.toggle.isChecked = !UserManager.getInstance().isFirstTimeTheaterMirror
        binding.toggle?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                UserManager.getInstance().setTheaterMirror(true)
                // The flag is read again after the write, so the toast shows the stored value
                // rather than isChecked.
                Toast.makeText(this, UserManager.getInstance().isFirstTimeTheaterMirror.toString(), Toast.LENGTH_LONG).show()
            } else {
                UserManager.getInstance().setTheaterMirror(false)
                Toast.makeText(this, UserManager.getInstance().isFirstTimeTheaterMirror.toString(), Toast.LENGTH_LONG).show()
            }
        }

    }

    override fun initService() {
    }

    override fun initValue() {
    }
}
