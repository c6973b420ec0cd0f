/*
 * Shows a three-page VIP guide pager with a page indicator, a back button and a pay button, all
 * wired up in onResume.
 */
package com.lanravio.service.main.vip

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.lanravio.service.R
import com.lanravio.service.base.activity.BaseActivity
import com.rd.animation.type.AnimationType
import kotlinx.android.synthetic.main.vip_activity.*

class VipGuideActivity : BaseActivity(){
    val mFragments: ArrayList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vip_activity)
        initWindow(false)
    }

    // Clears the page list before adding the pages so repeated resumes keep exactly three
    // fragments. Listeners are set again each time.
    override fun onResume() {
        super.onResume()
        mFragments?.clear()
        mFragments.add(VipFirstFragment.oneInstance())
        mFragments.add(VipSecondFragment.twoInstance())
        mFragments.add(VipThirdFragment.oneInstance())
        page_indicator?.setAnimationType(AnimationType.THIN_WORM)
        guide_vip?.adapter = VipPagerAdapter(this, this.supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        guide_vip?.addOnPageChangeListener(VipPageChangeListener(this))
        back_btn?.setOnClickListener(BackClickListener(this))
        btn_pay?.setOnClickListener(PayClickListener(this))
    }
}
