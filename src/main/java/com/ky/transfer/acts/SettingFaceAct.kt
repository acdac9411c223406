/*
 * Edits one stored face-recognition settings record. initData loads it into the camera and
 * rotation radio groups and three number fields, or makes a new entity if none exists. The radio
 * listeners write camera facing and preview rotation into that in-memory entity as the user
 * changes them. The three numbers are read only when back is pressed, after which the entity is
 * saved and the screen closes. While the screen is started, the top bar follows the shared clock
 * and network state.
 */
package com.ky.transfer.acts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ky.transfer.R
import com.ky.transfer.base.BaseActivity
import com.ky.transfer.base.BaseApp
import com.ky.transfer.databinding.ActSettingFaceBinding
import com.ky.transfer.db.ObjectBox
import com.ky.transfer.db.SettingFaceParameterEntity
import kotlinx.coroutines.launch

class SettingFaceAct : BaseActivity<ActSettingFaceBinding>() {

    /**
     * Every listener writes through config?., so a change made while this is still null is
     * dropped.
     */
    private var config: SettingFaceParameterEntity? = null
    override fun getLayoutId(): Int = R.layout.act_setting_face

    override fun initData() {
        // Only the first stored record is used. If none exists, a new one takes what is entered
        // and the fields keep their layout defaults.
        config = ObjectBox.boxStFaceParameter.query().build().findFirst()
        if (config != null) {
            if (config!!.isFrontCamera) {
                bindingView.rgCamera.check(R.id.rb_camera_front)
            } else {
                bindingView.rgCamera.check(R.id.rb_camera_back)
            }
            // Floats print with a decimal, so 70f shows as "70.0", which toFloat reads back
            // unchanged on save.
            bindingView.et1.setText((config?.searchThreshold ?: 70f).toString())
            bindingView.et2.setText((config?.livenessThreshold ?: 50f).toString())
            bindingView.et3.setText((config?.faceMinThreshold ?: 150).toString())
            // A stored rotation other than 0, 90, 180 or 270 matches no branch, so the group keeps
            // its layout default and config keeps the stored value.
            when (config?.cameraPreviewRotation) {
                0 -> bindingView.rgPreviewRotation.check(R.id.rb_preview_rotation_0)
                90 -> bindingView.rgPreviewRotation.check(R.id.rb_preview_rotation_90)
                180 -> bindingView.rgPreviewRotation.check(R.id.rb_preview_rotation_180)
                270 -> bindingView.rgPreviewRotation.check(R.id.rb_preview_rotation_270)
            }
        } else {
            config = SettingFaceParameterEntity()
        }
    }

    override fun initListener() {
        bindingView.layoutTop.ivBack.setOnClickListener {
            // An empty field blocks saving and keeps the screen open, so the Elvis defaults below
            // apply only to null text.
            if (bindingView.et1.text.isNullOrEmpty() || bindingView.et2.text.isNullOrEmpty()
                || bindingView.et3.text.isNullOrEmpty()
            ) {
                showTopTips("人脸参数设置不能为空，必须为具体数值", type = 2)
                return@setOnClickListener
            }
            config?.let {
                it.searchThreshold = (bindingView.et1.text?.toString() ?: "70").toFloat()//人脸搜索阈值
                it.livenessThreshold = (bindingView.et2.text?.toString() ?: "50").toFloat()//活体检测阈值
                it.faceMinThreshold = (bindingView.et3.text?.toString() ?: "150").toInt()//可识别的最小人脸阈值
            }
            // ObjectBox inserts an entity whose id is still 0 and updates the loaded one in place,
            // so the box keeps a single settings record.
            ObjectBox.boxStFaceParameter.put(config)
            finish()
        }

        bindingView.rgCamera.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_camera_front -> {
                    config?.isFrontCamera = true
                }

                R.id.rb_camera_back -> {
                    config?.isFrontCamera = false
                }
            }
        }

        bindingView.rgPreviewRotation.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_preview_rotation_0 -> {
                    config?.cameraPreviewRotation = 0
                }

                R.id.rb_preview_rotation_90 -> {
                    config?.cameraPreviewRotation = 90
                }

                R.id.rb_preview_rotation_180 -> {
                    config?.cameraPreviewRotation = 180
                }

                R.id.rb_preview_rotation_270 -> {
                    config?.cameraPreviewRotation = 270
                }
            }
        }

    }

    override fun initLifecycle() {
        super.initLifecycle()
        // repeatOnLifecycle cancels both collectors when the screen stops and restarts them when
        // it starts again, so the top bar is updated only while visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    BaseApp.vm.timeState.collect {
                        bindingView.layoutTop.tvTime.text = it
                    }
                }
                launch {
                    BaseApp.vm.networkState.collect {
                        // The network flag drives both the selected state of the line icon and the
                        // status text, which are set together.
                        if (it) {
                            bindingView.layoutTop.ivLine.isSelected = true
                            bindingView.layoutTop.tvNetState.text = "在线"
                        } else {
                            bindingView.layoutTop.ivLine.isSelected = false
                            bindingView.layoutTop.tvNetState.text = "离线"
                        }
                    }
                }
            }
        }
    }

}
