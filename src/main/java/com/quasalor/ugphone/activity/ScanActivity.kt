/*
 * Opens the back camera, looks for a QR code in each frame on a background thread, and turns the
 * first code found into a two-step sign-in exchange with the server. Camera permission is checked
 * first and requested if missing. CameraX then passes frames to analyze on a single-thread
 * executor. The shared flag handled lets only one code through to onScanResult on the main thread.
 * The flag is cleared again when the server rejects the code or the answer, so scanning resumes.
 * The user's confirm or refusal posts the code again with a flag, and success closes the screen.
 */
package com.quasalor.ugphone.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.quasalor.ugphone.R
import com.quasalor.ugphone.api.response.ResponseCode
import com.quasalor.ugphone.api.response.ScanCodeRes
import com.quasalor.ugphone.api.vm.MeViewModel
import com.quasalor.ugphone.base.BaseActivity
import com.quasalor.ugphone.base.EmptyContract
import com.quasalor.ugphone.databinding.ActivityScanBinding
import com.quasalor.ugphone.ui.widget.dialog.CommTextDialog
import com.quasalor.ugphone.utils.LogUtil
import com.quasalor.ugphone.utils.ToastUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Scans the QR code the app's web or desktop client shows to sign in there with this account:
 * the camera looks for a QR code; the code is sent to the server, which answers where the sign-in
 * comes from, and the user confirms or refuses it.
 */
class ScanActivity : BaseActivity<EmptyContract.Presenter>(), EmptyContract.View {

    private lateinit var binding: ActivityScanBinding
    /**
     * Created by bindCamera and shut down in onDestroy. It stays null if the camera never bound.
     */
    private var cameraExecutor: ExecutorService? = null
    /**
     * True from the moment a code is taken until a server failure resets it. It is written from
     * both the analysis thread and the main thread.
     */
    private val handled = AtomicBoolean(false)

    private val meViewModel: MeViewModel by lazy {
        ViewModelProvider(this)[MeViewModel::class.java]
    }

    /**
     * Registered while the activity is being constructed, because the result API needs
     * registration before the activity starts. A refusal closes the screen.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            startCamera()
        } else {
            showMsg(getString(R.string.camera_permission_denied))
            finish()
        }
    }

    companion object {
        fun startScanActivity(context: Context) {
            context.startActivity(Intent(context, ScanActivity::class.java))
        }

        /** The text of a QR code in a camera frame's brightness plane, or null when there is none. */
        @JvmStatic
        fun decode(luminance: ByteArray, rowStride: Int, width: Int, height: Int): String? {
            return try {
                // The plane's row stride is passed as the data width, so padding bytes at the end
                // of each row are skipped. The crop covers the full image width and height.
                // Example: a 640-wide frame with a 704-byte stride reads 640 bytes from each
                // 704-byte row.
                val source = PlanarYUVLuminanceSource(luminance, rowStride, height, 0, 0, width, height, false)
                QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
            } catch (e: Exception) {
                // Any exception, including finding no code in the frame, gives null.
                null
            }
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityScanBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        binding.titleLeftImg.setOnClickListener { finish() }
        binding.title.text = getString(R.string.scan_title)
    }

    override fun loadData() {
        // Only swaps the title for the server's text; scanning does not wait for it.
        meViewModel.getScanCode().observe(this) { res ->
            res.data?.str?.scan_title?.let { binding.title.text = it }
        }
        // With permission already held the camera starts at once; otherwise the launcher's
        // callback starts it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    private fun startCamera() {
        try {
            // The provider arrives asynchronously. The listener runs on the main executor, where
            // binding to the lifecycle happens.
            val future = ProcessCameraProvider.getInstance(this)
            future.addListener({
                try {
                    bindCamera(future.get())
                } catch (e: Exception) {
                    // A failure only logs and shows a toast; the screen stays open without a
                    // preview.
                    cameraUnavailable(e)
                }
            }, ContextCompat.getMainExecutor(this))
        } catch (e: Exception) {
            cameraUnavailable(e)
        }
    }

    private fun bindCamera(provider: ProcessCameraProvider) {
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(binding.previewView.surfaceProvider)
        // A single thread analyzes frames one at a time, in order.
        val executor = Executors.newSingleThreadExecutor()
        cameraExecutor = executor
        // Keep-only-latest drops frames that arrive while one is still being decoded, so stale
        // frames never queue up.
        val analysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        analysis.setAnalyzer(executor) { image -> analyze(image) }
        // Clears any earlier binding, then binds preview and analysis to this activity's
        // lifecycle, so the camera stops and resumes with the activity.
        provider.unbindAll()
        provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
    }

    private fun analyze(image: ImageProxy) {
        try {
            // Once a code has been taken, frames are only closed until handled is reset.
            if (handled.get()) return
            // Plane 0 of the YUV frame is the brightness plane that decode reads.
            val plane = image.planes[0]
            val buffer = plane.buffer
            // Copies the plane out of the buffer, because the buffer belongs to the image, which
            // is closed in finally.
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            val text = decode(bytes, plane.rowStride, image.width, image.height) ?: return
            // Only the frame that flips the flag from false to true goes on to the server.
            if (handled.compareAndSet(false, true)) {
                runOnUiThread { onScanResult(text) }
            }
        } finally {
            // Every frame is closed, early returns included. CameraX will not deliver the next
            // frame until this one is closed.
            image.close()
        }
    }

    private fun cameraUnavailable(e: Exception) {
        LogUtil.error("ScanActivity", "camera unavailable: ${e.message}")
        showMsg(getString(R.string.camera_unavailable))
    }

    /** A code was read: the server says where the sign-in comes from, the user decides. */
    fun onScanResult(secret: String) {
        // The first post carries neither a confirm flag nor a cancel flag. The server answers with
        // where the sign-in comes from.
        meViewModel.postScanCode(secret, null, null).observe(this) { res ->
            val data = res.data
            if (res.code != ResponseCode.S_OK.code || data == null) {
                showMsg(res.msg)
                // Reopens scanning so another code can be read.
                handled.set(false)
                return@observe
            }
            confirmLogin(secret, data)
        }
    }

    private fun confirmLogin(secret: String, data: ScanCodeRes) {
        val str = data.str
        // Area and IP, whichever are present, joined by a space. Empty when both are null.
        val where = listOfNotNull(data.login_area, data.client_ip).joinToString(" ")
        CommTextDialog.Builder(this)
            .setTitleText(str?.login_by_scancode ?: getString(R.string.scan_title))
            .setContentText(listOfNotNull(str?.login_tips, where).joinToString("\n"))
            .setYesText(str?.confirm ?: getString(R.string.sure))
            .setNoText(str?.cancel ?: getString(R.string.cancel))
            .setYesListener { dialog, _ ->
                dialog.dismiss()
                answer(secret, true)
            }
            .setNoListener { dialog, _ ->
                dialog.dismiss()
                answer(secret, false)
            }
            .build().showIfActive(this)
    }

    private fun answer(secret: String, confirm: Boolean) {
        // A confirm sends 1 in the first flag and null in the second; a refusal does the reverse.
        // Example: confirm=false posts (secret, null, 1).
        meViewModel.postScanCode(secret, if (confirm) 1 else null, if (confirm) null else 1).observe(this) { res ->
            if (res.code == ResponseCode.S_OK.code) {
                if (confirm) showMsg(res.data?.str?.scan_success ?: getString(R.string.success))
                // Any answer the server accepts ends the screen; only a confirm shows a success
                // message.
                finish()
            } else {
                showMsg(res.msg)
                // A failed answer resumes scanning.
                handled.set(false)
            }
        }
    }

    override fun onDestroy() {
        // Stops the analysis thread. The camera use cases are tied to the lifecycle through
        // bindToLifecycle.
        cameraExecutor?.shutdown()
        super.onDestroy()
    }

    override fun showMsg(msg: String?) {
        ToastUtils.showMessageText(msg)
    }
}
