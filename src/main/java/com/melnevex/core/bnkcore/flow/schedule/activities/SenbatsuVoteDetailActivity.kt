package com.melnevex.core.bnkcore.flow.schedule.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.ui.binding.ScrollToolbarBinding
import com.melnevex.core.bnkcore.flow.schedule.models.ParticipantMemberItem
import com.melnevex.core.bnkcore.interfaces.OnClickListener
import com.melnevex.core.bnkcore.share_component.activity.BaseActivity

class SenbatsuVoteDetailActivity : BaseActivity(),
    OnClickListener<ParticipantMemberItem>, View.OnClickListener {

    private lateinit var binding: ScrollToolbarBinding

    /**
     * This activity is not finished, so Back returns here from VoteSuccessfulActivity.
     */
    private fun onSeeEvent() {
        startActivity(Intent(this, VoteSuccessfulActivity::class.java))

    }

    override fun initView() {
        binding.buttonCta.text = "โหวต"
        binding.cardBody.setOnClickListener(this)
        binding.buttonCta.setOnClickListener(this)
    }

    override fun initService() {

    }

    override fun initValue() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before initView runs, because reading an unset lateinit
        // property throws.
        binding = ScrollToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
       initView()
        initValue()
        initService()

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Views are matched by identity against the binding, and clicks from any other view do
     * nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.cardBody -> {
                finish()
            }

            binding.buttonCta -> {
                onSeeEvent()
            }
        }
    }

    /**
     * Choosing a participant only shows their displayName.
     */
    override fun onClick(t: ParticipantMemberItem) {
        Toast.makeText(this, t.displayName, Toast.LENGTH_SHORT).show()
    }
}
