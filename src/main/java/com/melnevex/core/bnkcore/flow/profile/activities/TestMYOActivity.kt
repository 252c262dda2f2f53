/*
 * Debug screen that shows and edits four MYO flags stored in UserManager through four switches.
 * Each switch is set from its stored flag before its listener is attached, so setting the starting
 * value writes nothing back. Each later change writes the flag and then toasts the value read back
 * from UserManager. The switch names do not match the flags they control; for example,
 * vibrationSwitch drives the camera-close flag.
 */
package com.melnevex.core.bnkcore.flow.profile.activities

import android.os.Bundle
import android.widget.Toast
import app.ui.binding.ActivityTestMYOBinding
import com.melnevex.core.bnkcore.controllers.UserManager
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

class TestMYOActivity : BaseActivity() {
    private lateinit var binding: ActivityTestMYOBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTestMYOBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentTextBlackStatusBar(true)

        initValue()
        initView()
        initService()
    }

    override fun initValue() {

    }

    override fun initService() {

    }

    override fun initView() {
        binding.privacyRow?.setOnClickListener {
            finish()
        }

        // Mapping used below: vibrationSwitch to camera close, notificationsSwitch to audio close,
        // darkModeSwitch to video not sent, soundSwitch to audio not sent.
        binding.vibrationSwitch.isChecked = UserManager.getInstance().isMyoCameraClose()
        binding.vibrationSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            UserManager.getInstance().setMYOCameraClose(isChecked)
            // Reading the flag back instead of showing isChecked lets the toast confirm what
            // UserManager now reports.
            Toast.makeText(this, UserManager.getInstance().isMyoCameraClose().toString(), Toast.LENGTH_LONG).show()
        }

        binding.notificationsSwitch.isChecked = UserManager.getInstance().isMyoAudioClose()
        binding.notificationsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            UserManager.getInstance().setMYOAudioClose(isChecked)
            Toast.makeText(this, UserManager.getInstance().isMyoAudioClose().toString(), Toast.LENGTH_LONG).show()
        }

        binding.darkModeSwitch.isChecked = UserManager.getInstance().isMyoVideoNotSend()
        binding.darkModeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            UserManager.getInstance().setMYOVideoNotSend(isChecked)
            Toast.makeText(this, UserManager.getInstance().isMyoVideoNotSend().toString(), Toast.LENGTH_LONG).show()
        }

        binding.soundSwitch.isChecked = UserManager.getInstance().isMyoAudioNotSend()
        binding.soundSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            UserManager.getInstance().setMYOAudioNotSend(isChecked)
            Toast.makeText(this, UserManager.getInstance().isMyoAudioNotSend().toString(), Toast.LENGTH_LONG).show()
        }
    }

}
