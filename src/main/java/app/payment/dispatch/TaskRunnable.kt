/*
 * Runs one of many unrelated deferred actions chosen by taskId, so a single Runnable type can be
 * posted to an executor or handler for all of them. Each branch casts target and argument to the
 * types it expects, does its work and returns. A mismatched pair throws ClassCastException when
 * the task runs, not when it is built. The branches cover payment completion and response
 * handling, building a UPI app grid, image compression replies, method-channel results, refresh
 * bookkeeping, serial execution, and reads and writes of the payment and user analytics tables.
 * Any taskId outside 0 to 23, negative values included, falls to the final branch, which shows
 * image bytes in a network image view.
 */
package app.payment.dispatch

import android.app.job.JobParameters
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.M
import androidx.gridlayout.widget.GridLayout

import com.cashfree.pg.core.api.persistence.CFPersistence
import com.cashfree.pg.core.api.state.TxnState
import com.cashfree.pg.core.api.utils.CFUPIApp
import com.cashfree.pg.core.api.utils.CFUPIUtil
import com.cashfree.pg.core.api.view.CFNetworkImageView
import com.cashfree.pg.core.hidden.payment.handler.CFCardPaymentHandler
import com.cashfree.pg.core.hidden.payment.handler.CFPayLaterPaymentHandler
import com.cashfree.pg.core.hidden.payment.handler.CFSubsUpiIntentPaymentHandler
import com.cashfree.pg.core.hidden.payment.handler.CFUpiIntentPaymentHandler
import com.cashfree.pg.core.hidden.payment.model.response.PaymentResponse
import com.cashfree.pg.ui.api.CFDropCheckoutPayment
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.card.MaterialCardView

import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.auth.FlutterFirebaseAuthPlugin
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.util.ArrayList
import java.util.HashSet

import analytics.AnalyticsRepository
import analyticsdb.PaymentEvent
import analyticsdb.UserEvent
import backpress.BackDispatcher
import channel.ReplyHolder
import debug.DebugFlags
import errors.ErrorLogging
import executor.SerialExecutor
import exif.ExifReader
import font.FontCallback
import formats.FormatRegistry
import grid.GridItemParams
import imagecache.ImageCacheManager
import imagecompress.ImageCompressLog
import imagecompress.ImageRequest
import imagestore.ImageCacheStore
import imagestore.ImageCacheTask
import lifecycleobservers.LifecycleHook
import listeners.AppClickListener
import logging.SdkLogger
import refresh.RefreshCall
import refresh.RefreshRegistry
import refresh.RefreshRequest
import refresh.RefreshState
import strictmode.StrictModeViolation
import text.TextUtil
import upiform.UpiFormBinding

/**
 * The meaning of target and argument depends entirely on taskId. For example, taskId 13 needs a
 * SerialExecutor target and a Runnable argument, while taskId 4 accepts a null target.
 */
class TaskRunnable(@JvmField val taskId: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    public override fun run() {
        when (taskId) {
            0 -> {
              run {
                val self: CheckoutHost = target as CheckoutHost
                val cfPayment: CFDropCheckoutPayment = argument as CFDropCheckoutPayment
                    // The transaction is marked SUCCESS before the dialog listener learns of it,
                    // so anything the listener reads from persistence already sees the final
                    // state.
                    CFPersistence.getInstance().setStatus(TxnState.SUCCESS)
      val dialog: VerificationDialog = self.dialog
      // The listener receives the order id from the checkout session before the dialog is
      // dismissed.
      dialog.listener.onPVVerified(cfPayment.cfSession.orderId)
      dialog.dismiss()
              }
              return
            }
            1 -> {
              run {
                val self: UpiFormBinding = target as UpiFormBinding
                    // Clearing the card list first means a rebuild replaces the earlier cards
                    // instead of adding to them. Only this list is cleared here; appsGrid is not
                    // emptied.
                    self.appViews.clear()
                val cfupiApps: MutableList<CFUPIApp> = argument as java.util.ArrayList<CFUPIApp>
      // At most six apps are shown. With 9 apps, subList(0, 6) keeps the first six; with 4 apps it
      // keeps all 4; an empty list adds nothing.
      cfupiApps.subList(
        0,
          if (cfupiApps.size < 6) cfupiApps.size else 6,
      )
          .forEach {
          cfupiApp ->
          val sampleView: View = self.inflater.inflate(com.cashfree.pg.ui.R.layout.v_upi_app_item, self.container, false)

        val sampleCardView: MaterialCardView = sampleView.findViewById(com.cashfree.pg.ui.R.id.svCardView)
        sampleCardView.tag = cfupiApp.appId
        // Each click listener gets the whole visible app list as well as its own app, plus the
        // literal 1 as its last argument.
        sampleCardView.setOnClickListener(AppClickListener(self, cfupiApp, cfupiApps, 1))
        val itemIcon: ImageView = sampleView.findViewById(com.cashfree.pg.ui.R.id.svItemIcon)
        // The icon arrives base64-encoded. NO_WRAP matches input that has no line breaks.
        val iconBytes: ByteArray = Base64.decode(cfupiApp.base64Icon, Base64.NO_WRAP)
        // decodeByteArray returns null for bytes it cannot read as an image. In that case the icon
        // is neither cached nor set, and the card still appears with its title.
        val bitmap: Bitmap? = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.size)

        if (bitmap != null) {
          // The cache key joins the "upi:/" prefix with the app id, so each app has one cache
          // entry.
          val imageId: String = "upi:/" + cfupiApp.appId
          val imageLoader: ImageCacheManager = ImageCacheManager.instance
          // The timestamp is in whole seconds. For example, 1,700,000,000,500 ms becomes
          // 1,700,000,000.
          val timestamp: Long = System.currentTimeMillis() / 1000L
          val store: ImageCacheStore = imageLoader.store
          // store the decoded icon in the background, keyed by its upi app id
          store.executor.execute(
            ImageCacheTask(store, imageId, iconBytes, timestamp, 1),
          )

          // The view shows the bitmap at once, while the cache write runs on the store's executor
          // and does not block this thread.
          itemIcon.setImageBitmap(bitmap)
        }
        sampleView.findViewById<TextView>(com.cashfree.pg.ui.R.id.svItemTitle).text = cfupiApp.displayName

        // The card, not the whole inflated item, is kept in appViews.
        self.appViews.add(sampleCardView)
        // An UNDEFINED start lets the grid pick the next free column; a weight of 1.0 lets the
        // columns share spare width.
        sampleView.layoutParams = GridItemParams().apply {
          width = ViewGroup.LayoutParams.WRAP_CONTENT
          height = ViewGroup.LayoutParams.WRAP_CONTENT
          topMargin = 8
  // applyDefaults runs after the size and margin are set and before columnSpec is replaced.
  applyDefaults()
  columnSpec = GridLayout.spec(
  GridLayout.UNDEFINED,
      1,
      GridLayout.z,
      1.0f,
  )
        }
        // The item is added only after its layout params are set, so the grid lays it out with the
        // spec above.
        self.appsGrid.addView(sampleView)
      }
              }
              return
            }
            2 -> {
              run {
                val self: FontCallback = target as FontCallback
                val typeface: Typeface = argument as Typeface
                    // Applies the loaded typeface through the callback that requested it.
                    self.applyTypeface(typeface)
              }
              return
            }
            3 -> {
              run {
                val context: Context = argument as Context
                val self: ImageRequest = target as ImageRequest
                    // The channel arguments are positional: image bytes, target width and height,
                    // crop left and top, an EXIF-orientation flag, a format index, a metadata flag
                    // and a quality value. A shorter list or a wrong element type throws here.
                    val imageParameters = self.call.arguments as List<Any>
      val imageData = imageParameters[0] as ByteArray
      val targetWidth = imageParameters[1] as Int
      val targetHeight = imageParameters[2] as Int
      val cropLeft = imageParameters[3] as Int
      val cropTop = imageParameters[4] as Int
      val checkExifOrientation = imageParameters[5] as Boolean
      val formatIndex = imageParameters[6] as Int
      val preserveMetadata = imageParameters[7] as Boolean
      val quality = imageParameters[8] as Int
      val angle = if (checkExifOrientation) {
        try {
          // The rotation is read from the image's own EXIF data. Any failure to read it counts as
          // no rotation.
          ExifReader(ByteArrayInputStream(imageData)).rotationDegrees()
        } catch (e: Exception) {
          0
        }
      } else {
        0
      }
      // a quarter turn swaps the target width and height
      val imgWidth = if (angle != 90 && angle != 270) targetWidth else targetHeight
      val imgHeight = if (angle != 90 && angle != 270) targetHeight else targetWidth
      // The index picks an encoder from the registry's formats. An index with no entry ends in a
      // null reply, not an exception.
      val encoder = FormatRegistry.formats.get(formatIndex)
      if (encoder == null) {
        ImageCompressLog.warn("No support format.")
        self.reply(null)
      } else {
        val outputStream = ByteArrayOutputStream()
        try {
          // The rotation angle and crop offsets are passed straight to the encoder along with the
          // swapped size.
          encoder.encode(context, imageData, outputStream, imgWidth, imgHeight, cropLeft, cropTop, angle, preserveMetadata, quality)
          // The caller always gets exactly one reply: the encoded bytes here, or null in the
          // failure paths.
          self.reply(outputStream.toByteArray())
        } catch (e: Exception) {
          // A stack trace is printed only when debug output is enabled. Either way the caller gets
          // null.
          if (DebugFlags.enabled) {
            e.printStackTrace()
          }
          self.reply(null)
        } finally {
          // The stream is closed in finally, so this also happens when encoding fails.
          outputStream.close()
        }
      }
              }
              return
            }
            4 -> {
              run {
                val self: MethodChannel.Result? = target as MethodChannel.Result?
                val result: Any? = argument as Serializable?
                    self?.success(result)
              }
              return
            }
            5 -> {
              run {
                val self: CFCardPaymentHandler = target as CFCardPaymentHandler
                val paymentResponse: PaymentResponse = argument as PaymentResponse
                    CFCardPaymentHandler.handleResponse(self, paymentResponse)
              }
              return
            }
            6 -> {
              run {
                val self: CFPayLaterPaymentHandler = target as CFPayLaterPaymentHandler
                val paymentResponse: PaymentResponse = argument as PaymentResponse
                    CFPayLaterPaymentHandler.handleResponse(self, paymentResponse)
              }
              return
            }
            7 -> {
              run {
                val self: CFSubsUpiIntentPaymentHandler = target as CFSubsUpiIntentPaymentHandler
                val paymentResponse: PaymentResponse = argument as PaymentResponse
                    CFSubsUpiIntentPaymentHandler.handleResponse(self, paymentResponse)
              }
              return
            }
            8 -> {
              run {
                val self: CFUpiIntentPaymentHandler = target as CFUpiIntentPaymentHandler
                val paymentResponse: PaymentResponse = argument as PaymentResponse
                    CFUpiIntentPaymentHandler.handleResponse(self, paymentResponse)
              }
              return
            }
            9 -> {
              run {
                val self: M = target as M
                val observer: BackDispatcher = argument as BackDispatcher
                    self.getLifecycle().a(LifecycleHook(1, observer, self))
              }
              return
            }
            10 -> {
              run {
                val self: MethodChannel.Result? = target as MethodChannel.Result?
                val result: Any? = argument as java.util.ArrayList<*>?
                    try {
        // Any exception from sending the reply is swallowed, so a failed reply cannot stop the
        // thread that runs this task.
        self?.success(result)
      } catch (ignored: Exception) {
      }
              }
              return
            }
            11 -> {
              run {
                val self: RefreshRequest = target as RefreshRequest
                val call: RefreshCall = argument as RefreshCall
                    // The action runs first. If it throws, activeCall is left unchanged and
                    // onFinished is not called.
                    call.action.run()
      self.activeCall = call
      // onFinished runs after activeCall is set, so code it triggers can read the call just
      // recorded.
      self.onFinished.run()
              }
              return
            }
            12 -> {
              run {
                val self: RefreshRegistry = target as RefreshRegistry
                val call: RefreshRequest = argument as RefreshRequest
                    // Locking on the registry keeps the pending and done sets and the key map
                    // consistent with one another while the request moves from pending to done.
                    synchronized(self) {
        // The snapshot is taken before the current request is added. For example, if A is already
        // done and B completes, expired is {A}, doneRequests becomes {A, B}, and B is notified
        // before A.
        val expired: MutableSet<RefreshRequest> = HashSet(self.doneRequests)
        self.pendingRequests.remove(call)
        self.doneRequests.add(call)

        // The key mapping is dropped when the call has no source or its source is not active.
        // While the source is still active, the key stays mapped.
        if (call.activeCall?.source == null || !(call.activeCall?.source?.value as RefreshState).isActive()) {
          if (call.activeCall?.key() != null) {
            self.requestsByKey.remove(call.activeCall?.key())
          }
        }

        self.notifyDone(call)

        for (expiredResource in expired) {
          self.notifyDone(expiredResource)
        }
      }
              }
              return
            }
            13 -> {
              run {
                val command: Runnable = argument as Runnable
                val self: SerialExecutor = target as SerialExecutor
                    try {
                      command.run()
        } finally {
          // scheduleNext runs in finally, so the queue moves on even when a command throws. The
          // exception still propagates after scheduling.
          self.scheduleNext()
        }
              }
              return
            }
            14 -> {
              run {
                val self: FlutterFirebaseAuthPlugin = target as FlutterFirebaseAuthPlugin
                val taskCompletionSource: TaskCompletionSource<*> = argument as TaskCompletionSource<*>
                    FlutterFirebaseAuthPlugin.M(self, taskCompletionSource)
              }
              return
            }
            15 -> {
              run {
                val self: String = target as String
                val taskCompletionSource: TaskCompletionSource<*> = argument as TaskCompletionSource<*>
                    FlutterFirebaseCorePlugin.m(taskCompletionSource, self)
              }
              return
            }
            16 -> {
              run {
                val self: JobInfoSchedulerService = target as JobInfoSchedulerService
                val params: JobParameters = argument as JobParameters
                    // Passing false tells the job scheduler the job is finished and does not need
                    // rescheduling.
                    self.jobFinished(params, false)
              }
              return
            }
            17 -> {
              run {
                val self: ReplyHolder = target as ReplyHolder
                val payload: Any? = argument as java.util.ArrayList<*>?
                    self.result.success(payload)
              }
              return
            }
            18 -> {
              run {
                val callback: com.cashfree.pg.base.BooleanCallback = argument as com.cashfree.pg.base.BooleanCallback
                val self: AnalyticsRepository = target as AnalyticsRepository
                    try {
      // The callback gets true when PAYMENT_EVENT holds at least one row. If the count fails, the
      // error is logged and the callback is never called.
      callback.onResult(
        DatabaseUtils.queryNumEntries(
          self.dbHelper.readableDatabase,
          "PAYMENT_EVENT",
        ) > 0,
      )
    } catch (e: Exception) {
      val logger = SdkLogger.getInstance()
      ErrorLogging.logHandled(e, StringBuilder("Handled Gracefully, message:: "), logger, "CFAnalyticsDatabase")
    }
              }
              return
            }
            19 -> {
              run {
                val self: AnalyticsRepository = target as AnalyticsRepository
                val event: PaymentEvent = argument as PaymentEvent
                    val eventId = event.id
      // Events with an empty id are skipped, since the id is the row key used in the existence
      // check.
      if (TextUtil.isEmpty(eventId)) return@run

      try {
        val database: SQLiteDatabase = self.dbHelper.writableDatabase
        // Only the _id column is selected, because the query just checks whether a row with this
        // id exists.
        val c: Cursor = database.query(
          "PAYMENT_EVENT",
          arrayOf(
            "_id",
          ),
          "_id = ?",
          arrayOf(
            eventId,
          ),
          null,
          null,
          null,
        )
        val exists = c.count > 0
        // The cursor is closed before the insert, so it is not left open if the insert throws.
        c.close()
        // An event whose id is already stored is ignored, so the same event can be saved more than
        // once without a second row.
        if (!exists) {
            val values = ContentValues()
            values.put("_id", eventId)
            values.put("environment", event.environment)
            values.put("sdk_version", event.sdkVersion)
            values.put("release_version", event.releaseVersion)
            values.put("source", event.source)
            values.put("request_id", event.requestId)
            values.put("contexts", event.contexts)
            values.put("timestamp", event.timestamp)
            database.insert("PAYMENT_EVENT", null, values)
        }
      } catch (e: Exception) {
        val logger = SdkLogger.getInstance()
        ErrorLogging.logHandled(e, StringBuilder("Handled Gracefully, message:: "), logger, "CFAnalyticsDatabase")
      }
              }
              return
            }
            20 -> {
              run {
                val self: AnalyticsRepository = target as AnalyticsRepository
                val userEvent: UserEvent = argument as UserEvent
                    // User events also need a non-empty id.
                    val eventId = userEvent.id
      if (TextUtil.isEmpty(eventId)) return@run

      try {
        val database: SQLiteDatabase = self.dbHelper.writableDatabase
        val values = ContentValues()

        values.put("_id", eventId)

        values.put("name", userEvent.name)

        values.put("network_type", userEvent.networkType)

        values.put("free_ram", userEvent.freeRam)

        values.put("extra_params", userEvent.extraParams)

        values.put("timestamp", userEvent.timestamp)

        // Unlike payment events, user events are inserted with no existence check first.
        database.insert("USER_EVENT", null, values)
      } catch (e: Exception) {
        val logger = SdkLogger.getInstance()
        ErrorLogging.logHandled(e, StringBuilder("Handled Gracefully, message:: "), logger, "CFAnalyticsDatabase")
      }
              }
              return
            }
            21 -> {
              run {
                val callback: PaymentEventsCallback = argument as PaymentEventsCallback
                val self: AnalyticsRepository = target as AnalyticsRepository
                    try {
      // Reads at most the 20 oldest payment events, ordered by timestamp ascending. The limit is
      // passed as the string " 20".
      val cursor: Cursor = self.dbHelper.readableDatabase.query(
          "PAYMENT_EVENT",
          null,
          null,
          null,
          null,
          null,
          "timestamp ASC",
          " 20",
        )
      val paymentEventList = ArrayList<PaymentEvent>()
      try {
        // insert data to list and return with callback
        while (cursor.moveToNext()) {
          val eventId = cursor.getString(cursor.getColumnIndexOrThrow("_id"))
          // The constructor is positional, so this column order must follow PaymentEvent's
          // parameter order, not the order used when inserting.
          val paymentEvent = PaymentEvent(
          eventId,
          cursor.getString(cursor.getColumnIndexOrThrow("environment")),
          cursor.getString(cursor.getColumnIndexOrThrow("sdk_version")),
          cursor.getString(cursor.getColumnIndexOrThrow("source")),
          cursor.getString(cursor.getColumnIndexOrThrow("request_id")),
          cursor.getString(cursor.getColumnIndexOrThrow("release_version")),
          cursor.getString(cursor.getColumnIndexOrThrow("contexts")),
          cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")),
          null,
            )

          // Details and extras are fetched with separate queries for each event, so a batch of 20
          // rows means 40 extra lookups.
          paymentEvent.details = self.queryEventDetails(eventId)
          paymentEvent.extras = self.queryEventExtras(eventId)

          paymentEventList.add(paymentEvent)
        }
      } catch (e: IllegalArgumentException) {
        // A missing column stops the loop, but the events read so far are still passed to the
        // callback below.
        SdkLogger.getInstance().log("CFAnalyticsDatabase", "Handled Gracefully, message: ${e.message}")
      } finally {
          cursor.close()
      }

      // An empty table gives the callback an empty list. Any other failure skips the callback and
      // is logged instead.
      callback.onResult(paymentEventList)
    } catch (e: Exception) {
      val logger = SdkLogger.getInstance()
      ErrorLogging.logHandled(e, StringBuilder("Handled Gracefully, message:: "), logger, "CFAnalyticsDatabase")
    }
              }
              return
            }
            22 -> {
              run {
                val self: String = target as String
                val e: StrictModeViolation = argument as StrictModeViolation
                    // The violation is logged with the name held in target, then rethrown, so the
                    // thread running this task fails with it.
                    Log.e(
      "FragmentStrictMode",
        "Policy violation with PENALTY_DEATH in $self",
        e,
    )
    throw e
              }
            }
            23 -> {
              run {
                val context: Context = target as Context
                val listener: CFUPIUtil.UPIAppsCallback = argument as CFUPIUtil.UPIAppsCallback
                    // Looks up installed UPI apps for the given context and reports them through
                    // the listener.
                    CFUPIUtil.findUpiApps(context, listener)
              }
              return
            }
            else -> {
              run {
                val bytes: ByteArray = argument as ByteArray
                val self: CFNetworkImageView = target as CFNetworkImageView
                    // Every unmatched taskId ends here, and the argument must be a byte array for
                    // the image.
                    CFNetworkImageView.showImage(self, bytes)
              }
              return
            }
        }
    }
}
