/*
 * Wraps the Play Billing client in one shared object that builds the client on lifecycle create,
 * reconnects on resume and after disconnects, and relays every billing outcome through public
 * SingleLiveEvent fields rather than return values. A purchase goes
 * querySkuDetailsLaunchBillingFlow → launchBillingFlow → onPurchasesUpdated → acknowledgePurchase,
 * posting to PAYMENT_SUCCESS or PAYMENT_FAIL at each node. The three query methods work on
 * purchases already made: queryPurchasesAsync and queryAndConsumePurchase consume and acknowledge
 * them and post to PurchaseHistory, while queryPurchaseHistoryAsync turns acknowledged, recent
 * purchases into ConsumeRequest data for the server. All of them use the billingClient field, so
 * onCreate or initBillingClient must have run first.
 */
package com.quasalor.ugphone.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.blankj.utilcode.util.ObjectUtils;
import com.quasalor.ugphone.api.param.ConfirmGooglePayResultParam;
import com.quasalor.ugphone.base.UserManager;
import com.example.comm.event.SingleLiveEvent;
import com.quasalor.ugphone.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance acts as lifecycle observer, connection listener and purchase listener at once,
 * so all billing callbacks land in this object and are fanned out to the event fields below.
 */
@SuppressWarnings({"unused", "CheckResult", "FieldCanBeLocal"})
public class BillingClientLifecycle implements
        LifecycleObserver,
        BillingClientStateListener,
        PurchasesUpdatedListener,
        LifecycleOwner {
    private static final String TAG = "BillingClientLifecycle";
    // Delay in seconds before onBillingServiceDisconnected tries startConnection again.
    private long Connection_retry_time = 10; //重连延迟，单位秒
    // Epoch seconds recorded in onCreate; onResume skips reconnecting while less than about ten
    // seconds have passed since then.
    private long mqttConnectCreateLastTime = 0;
    // Set true only by a successful setup and false on disconnect; a failed setup leaves the
    // previous value in place.
    private boolean connectionSuccessful = false;
    private final Application app;

    // Null until initBillingClient runs; each call to initBillingClient replaces it with a new
    // client.
    public BillingClient billingClient;
    // Posts true for a successful setup and false for any other setup response code.
    public SingleLiveEvent<Boolean> CONNECTION_SUCCESS = new SingleLiveEvent<>();//billingClient连接结果
    public SingleLiveEvent<BillingPurchasesState> PAYMENT_SUCCESS = new SingleLiveEvent<>();  // 支付流程成功节点
    public SingleLiveEvent<BillingPurchasesState> PAYMENT_FAIL = new SingleLiveEvent<>();  // 支付流程失败节点
    // Receives consume and acknowledge results for purchases found by the query methods, successes
    // and failures alike, so observers must check the code.
    public SingleLiveEvent<BillingPurchasesState> PurchaseHistory = new SingleLiveEvent<>();  // 历史订单消耗/确认结果

    // Carries token, order id, package and product id for each acknowledged purchase inside the
    // time range that queryPurchaseHistoryAsync finds.
    public SingleLiveEvent<ConfirmGooglePayResultParam> ConsumeRequest = new SingleLiveEvent<>();//补单数据

    // Returned by getLifecycle as it stands.
    public LifecycleRegistry mLifecycle;

    private BillingClientLifecycle(Application app) {
        this.app = app;
    }

    // volatile so a thread that sees a non-null INSTANCE also sees the fully constructed object
    // under double-checked locking.
    private static volatile BillingClientLifecycle INSTANCE;

    // The app argument is used only by the first call; later calls return the existing instance
    // and ignore it.
    public static BillingClientLifecycle getInstance(@NonNull Application app) {
        if (INSTANCE == null) {
            synchronized (BillingClientLifecycle.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BillingClientLifecycle(app);
                }
            }
        }
        return INSTANCE;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        LogUtil.verbose(TAG, "ON_CREATE");
        // Stored before the client is built so the first onResume that follows creation falls
        // inside the skip window.
        mqttConnectCreateLastTime = System.currentTimeMillis() / 1000;
        initBillingClient();
    }

    public void initBillingClient() {
        // The listener set here routes purchase results to onPurchasesUpdated on this object.
        billingClient = BillingClient.newBuilder(app)
                // PurchasesUpdatedListener:购买结果回调==>onPurchasesUpdated方法
                .setListener(this)
                //支持挂起交易
                .enablePendingPurchases()
                .build();
        // A freshly built client is not yet connected; setup completes asynchronously in
        // onBillingSetupFinished.
        if (!billingClient.isReady()) {
            billingClient.startConnection(this);
        }
    }

    public boolean isConnectionSuccessful() {
        return connectionSuccessful;
    }

    // 创建后10秒内不重复连接
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Example: created at 1000 s, resumed at 1008 s gives 8 <= 10 and returns early; resumed
        // at 1011 s gives 11 and goes on to connect.
        long time = System.currentTimeMillis() / 1000;
        if (time != 0 && mqttConnectCreateLastTime != 0 && time - mqttConnectCreateLastTime <= 10) {
            return;
        }
        // Covers a resume without a prior onCreate, when no client exists yet.
        if (billingClient == null) {
            initBillingClient();
        } else {
            if (!billingClient.isReady()) {
                billingClient.startConnection(this);
            }
        }
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // CONNECTION_SUCCESS is posted on every setup result, so observers hear about failures
        // too.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            connectionSuccessful = true;
            CONNECTION_SUCCESS.postValue(true);
        } else {
            CONNECTION_SUCCESS.postValue(false);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBillingServiceDisconnected() {
        // Cleared at once so isConnectionSuccessful reports false during the retry delay.
        connectionSuccessful = false;
        //断开后延迟重连
        Observable.timer(Connection_retry_time, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(tick -> {
                    billingClient.startConnection(this);
                });
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> listPurchase) {
        // isNotEmpty also treats a null list as empty, so an OK result with no purchases falls
        // through to the final else branch and posts a failure.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && ObjectUtils.isNotEmpty(listPurchase)) {
            for (Purchase purchase : listPurchase) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    LogUtil.info(TAG, "Purchase success");
                    // Already acknowledged PURCHASED entries post nothing; PENDING entries are
                    // only logged, so no event fires until a later update reports them as
                    // purchased.
                    if (!purchase.isAcknowledged()) {
                        // A successful purchase posts PAYMENT_SUCCESS twice: here with the
                        // purchasesUpdated node, and again from acknowledgePurchase with the
                        // acknowledgePurchase node once acknowledgement succeeds.
                        PAYMENT_SUCCESS.postValue(getBillingPurchasesState(BillingClient.BillingResponseCode.OK
                                , BillingPurchasesState.BillingFlowNode.purchasesUpdated
                                , purchase));
                        acknowledgePurchase(purchase);
                    }
                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    LogUtil.info(TAG, "Purchase pending,need to check");
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            LogUtil.info(TAG, "Purchase cancel");
            // A user cancel carries USER_CANCELED and no purchase, so observers can tell it apart
            // from other errors only by the code.
            PAYMENT_FAIL.postValue(getBillingPurchasesState(billingResult.getResponseCode()
                    , BillingPurchasesState.BillingFlowNode.purchasesUpdated
                    , null));
        } else {
            // Handle any other error codes.
            LogUtil.info(TAG, "Pay result error,code=" + billingResult.getResponseCode() + "\nerrorMsg=" + billingResult.getDebugMessage());
            PAYMENT_FAIL.postValue(getBillingPurchasesState(billingResult.getResponseCode()
                    , BillingPurchasesState.BillingFlowNode.purchasesUpdated
                    , null));
        }
    }

    // Wraps response code, flow node and optional purchase into one event payload; the purchase is
    // null at nodes where none exists yet.
    private BillingPurchasesState getBillingPurchasesState(int code, BillingPurchasesState.BillingFlowNode billingFlowNode, Purchase purchase) {
        return new BillingPurchasesState(code, billingFlowNode, purchase);
    }

    // Consumes by purchase token; success posts to PurchaseHistory with the queryPurchaseHistory
    // node, while a failure is only logged and posts nothing.
    private void consumePurchaseHistory(Purchase purchase) {
        //消耗商品
        ConsumeParams.Builder consumeParames = ConsumeParams.newBuilder();
        consumeParames.setPurchaseToken(purchase.getPurchaseToken());
        billingClient.consumeAsync(consumeParames.build(), (billingResult, purchaseToken) -> {
            LogUtil.info(TAG, "onConsumeResponse, code=" + billingResult.getResponseCode());
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                LogUtil.info(TAG, "onConsumeResponse,code=BillingResponseCode.OK");
                PurchaseHistory.postValue(getBillingPurchasesState(BillingClient.BillingResponseCode.OK
                        , BillingPurchasesState.BillingFlowNode.queryPurchaseHistory
                        , purchase));
            } else {
                LogUtil.info(TAG, "onConsumeResponse=getDebugMessage==" + billingResult.getDebugMessage());
            }
        });
    }

    // Result of acknowledging a newly updated purchase; success and failure both carry the
    // purchase so observers can match it.
    private void acknowledgePurchase(final Purchase purchase) {
        // 确认购买
        final AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        final AcknowledgePurchaseResponseListener listener = billingResult -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                LogUtil.info(TAG, "Acknowledge purchase success");
                PAYMENT_SUCCESS.postValue(getBillingPurchasesState(BillingClient.BillingResponseCode.OK
                        , BillingPurchasesState.BillingFlowNode.acknowledgePurchase
                        , purchase));
            } else {
                //处理错误
                PAYMENT_FAIL.postValue(getBillingPurchasesState(billingResult.getResponseCode()
                        , BillingPurchasesState.BillingFlowNode.acknowledgePurchase
                        , purchase));
            }
        };
        billingClient.acknowledgePurchase(params, listener);
    }

    // Same acknowledgement as acknowledgePurchase, but both outcomes go to PurchaseHistory instead
    // of the payment events.
    private void acknowledgeHistoryPurchase(final Purchase purchase) {
        // 确认历史订单
        final AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        final AcknowledgePurchaseResponseListener listener = billingResult -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                LogUtil.info(TAG, "Acknowledge purchase success");
                PurchaseHistory.postValue(getBillingPurchasesState(BillingClient.BillingResponseCode.OK
                        , BillingPurchasesState.BillingFlowNode.acknowledgePurchase
                        , purchase));
            } else {
                //处理错误
                PurchaseHistory.postValue(getBillingPurchasesState(billingResult.getResponseCode()
                        , BillingPurchasesState.BillingFlowNode.acknowledgePurchase
                        , purchase));
            }
        };
        billingClient.acknowledgePurchase(params, listener);
    }

    /**
     * 查询已确认且在时间范围内的订单，发出补单数据
     */
    public void queryPurchaseHistoryAsync(String SkuType) {
        // Asks the client for purchases it currently reports for SkuType; the callback's response
        // code is not checked, only a null list skips the loop.
        billingClient.queryPurchasesAsync(SkuType
                , (billingResult, purchaseHistoryRecordList) -> {
                    if (purchaseHistoryRecordList != null) {
                        Date dEnd = new Date();
                        // The range ends now and starts at whatever ApiUtil.getRangeStart derives
                        // from now; purchase times outside it are skipped.
                        Date dBegin = ApiUtil.getRangeStart(dEnd);
                        for (Purchase purchase : purchaseHistoryRecordList) {
                            Purchase purchaseHistoryRecord;
                            try {
                                // Rebuilding from JSON and signature can throw; the catch below
                                // covers each purchase on its own, so one bad entry does not stop
                                // the loop.
                                purchaseHistoryRecord = new Purchase(purchase.getOriginalJson(), purchase.getSignature());
                                Date date = new Date();
                                date.setTime(purchaseHistoryRecord.getPurchaseTime());//订单时间
                                // Unacknowledged purchases are left out here; queryPurchasesAsync
                                // and queryAndConsumePurchase handle those.
                                if (purchaseHistoryRecord.isAcknowledged()
                                        && ApiUtil.isBetween(date, dBegin, dEnd)) {
                                    // 购买的应用包名
                                    String mPackageName = purchaseHistoryRecord.getPackageName();
                                    if (ApiUtil.isEmpty(mPackageName)) {
                                        // Falls back to the fixed package name when the purchase
                                        // JSON gives none.
                                        mPackageName = "com.quasalor.ugphone";
                                    }
                                    // Reads back the profile id that
                                    // querySkuDetailsLaunchBillingFlow set to the order number
                                    // when launching the flow; optString returns an empty string
                                    // when the key is absent.
                                    String googleOrderId = new JSONObject(purchaseHistoryRecord.getOriginalJson()).optString("obfuscatedProfileId");
                                    LogUtil.info(TAG, "补单--orderId---" + googleOrderId);
                                    // The token itself is never logged, only whether it is
                                    // present.
                                    LogUtil.info(TAG, "补单--token---" + (ApiUtil.isEmpty(purchaseHistoryRecord.getPurchaseToken()) ? "" : "***"));
                                    // Only the first sku is used; an empty sku list throws here
                                    // and is swallowed by the catch below.
                                    LogUtil.info(TAG, "补单--sku--" + purchaseHistoryRecord.getSkus().get(0));
                                    LogUtil.info(TAG, "补单--package--" + mPackageName);
                                    ConfirmGooglePayResultParam confirmGooglePayResultParam = new ConfirmGooglePayResultParam();
                                    confirmGooglePayResultParam.setToken(purchaseHistoryRecord.getPurchaseToken());
                                    confirmGooglePayResultParam.setOrder_id(googleOrderId);
                                    confirmGooglePayResultParam.setPkg_name(mPackageName);
                                    confirmGooglePayResultParam.setProduct_id(purchaseHistoryRecord.getSkus().get(0));
                                    // One ConsumeRequest is posted for each matching purchase.
                                    ConsumeRequest.postValue(confirmGooglePayResultParam);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 查询订单，消耗并确认已购买的商品
     */
    public void queryPurchasesAsync(String SkuType) {
        // Non-OK results and empty or null lists end silently with no event.
        final PurchasesResponseListener purchasesResponseListener = (result, purchases) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                return;
            }
            if (purchases == null || purchases.isEmpty()) {
                return;
            }
            for (Purchase purchase : purchases) {
                if (purchase == null
                        || purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                // Consume is issued first, and acknowledgement is issued right after for
                // unacknowledged purchases; both run asynchronously and report to PurchaseHistory.
                consumePurchaseHistory(purchase);
                //未确认的订单需要单独确认
                if (!purchase.isAcknowledged()) {
                    acknowledgeHistoryPurchase(purchase);
                }
            }
        };

        billingClient.queryPurchasesAsync(SkuType, purchasesResponseListener);
    }

    /**
     * Query the purchase history and consume purchased items.
     */
    public void queryAndConsumePurchase(String SkuType) {
        // Works on history records rather than current purchases; 0 is BillingResponseCode.OK.
        billingClient.queryPurchaseHistoryAsync(SkuType, (result, purchasesList) -> {
            if (result.getResponseCode() != 0) {
                return;
            }
            if (purchasesList != null) {
                for (PurchaseHistoryRecord purchaseHistoryRecord1 : purchasesList) {
                    try {
                        // History records are rebuilt as Purchase objects to read purchase state
                        // and acknowledgement; a malformed record is logged and skipped.
                        Purchase purchase = new Purchase(purchaseHistoryRecord1.getOriginalJson(), purchaseHistoryRecord1.getSignature());
                        LogUtil.debug(TAG, SkuType + "====" + purchaseHistoryRecord1.getSkus() + "=查询当前订单状态：" + purchase.toString());
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            consumePurchaseHistory(purchase);
                            //未确认的订单需要单独确认
                            if (!purchase.isAcknowledged()) {
                                acknowledgeHistoryPurchase(purchase);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //同步方式查询商品详情
    public List<SkuDetails> querySkuDetailsAsync(@BillingClient.SkuType final String type, final List<String> SkuIdList) throws InterruptedException {
        List<SkuDetails> skuDetailsList = null;
        // Blocks the calling thread until the client's callback counts down the latch, turning the
        // async query into a returning call.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final AtomicReference<List<SkuDetails>> atomicReferenceDetails =
                new AtomicReference<>();
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setType(type)
                .setSkusList(SkuIdList)
                .build();
        // The latch is counted down for every response code, so await always returns once the
        // callback fires; a non-OK code leaves the reference empty.
        billingClient.querySkuDetailsAsync(params, (billingResult, list) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                atomicReferenceDetails.set(list);
            }
            countDownLatch.countDown();
        });
        countDownLatch.await();
        // Example: a non-OK result or a null list leaves the reference null, so the method returns
        // null rather than an empty list.
        if (atomicReferenceDetails.get() != null) {
            skuDetailsList = atomicReferenceDetails.get();
        }
        return skuDetailsList;
    }

    //查询商品详情并发起支付
    public void querySkuDetailsLaunchBillingFlow(SkuDetailsParams.Builder params, Activity activity, String orderNumber) {
        LogUtil.debug(TAG, "查询商品是否存在并开始购买：" + params.toString());
        // Start time in seconds, used only to log how long the query took.
        long s = System.currentTimeMillis() / 1000;
        billingClient.querySkuDetailsAsync(params.build()
                , (billingResult, skuDetailsList) -> {
                    LogUtil.debug(TAG, "查询商品时间消耗：" + (System.currentTimeMillis() / 1000 - s));
                    LogUtil.debug(TAG, "查询商品：" + billingResult.getResponseCode() + "====" + (skuDetailsList == null ? 0 : skuDetailsList.size()));
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // An OK result with no sku details still posts PAYMENT_FAIL, carrying code
                        // OK with the querySkuDetails node, so observers cannot rely on the code
                        // alone.
                        if (ObjectUtils.isNotEmpty(skuDetailsList)) {
                            // Posted once before any flow is launched, marking that the skus were
                            // found.
                            PAYMENT_SUCCESS.postValue(getBillingPurchasesState(BillingClient.BillingResponseCode.OK
                                    , BillingPurchasesState.BillingFlowNode.querySkuDetails,
                                    null));
                            // One billing flow is launched for each returned sku, so a query that
                            // matches several skus starts several flows.
                            for (SkuDetails skuDetails : skuDetailsList) {
                                LogUtil.info(TAG, "Sku=" + skuDetails.getSku() + ",price=" + skuDetails.getPrice());
                                //开始支付
                                BillingFlowParams billingFlowParams = BillingFlowParams
                                        .newBuilder()
                                        .setSkuDetails(skuDetails)
                                        .setObfuscatedAccountId(UserManager.getInstance().getAccountId())
                                        .setObfuscatedProfileId(orderNumber)
                                        .build();
                                // OK here means only that the purchase screen started; the actual
                                // purchase result arrives later in onPurchasesUpdated.
                                int responseCode = billingClient.launchBillingFlow(activity, billingFlowParams).getResponseCode();
                                if (responseCode == BillingClient.BillingResponseCode.OK) {
                                    LogUtil.info(TAG, "成功启动google支付");
                                    PAYMENT_SUCCESS.postValue(getBillingPurchasesState(responseCode
                                            , BillingPurchasesState.BillingFlowNode.launchBilling
                                            , null));
                                } else {
                                    PAYMENT_FAIL.postValue(getBillingPurchasesState(responseCode
                                            , BillingPurchasesState.BillingFlowNode.launchBilling
                                            , null));
                                    LogUtil.info(TAG, "LaunchBillingFlow Fail,code=" + responseCode);
                                }
                            }
                        } else {
                            PAYMENT_FAIL.postValue(getBillingPurchasesState(billingResult.getResponseCode()
                                    , BillingPurchasesState.BillingFlowNode.querySkuDetails
                                    , null));
                        }
                    } else {
                        // Handle every responseCode error here.
                        PAYMENT_FAIL.postValue(getBillingPurchasesState(billingResult.getResponseCode()
                                , BillingPurchasesState.BillingFlowNode.querySkuDetails
                                , null));
                        LogUtil.info(TAG, "Get SkuDetails Failed,Msg=" + billingResult.getDebugMessage());
                    }
                });
    }

    //异步方式获取
    public void querySkuDetailsAsync(SkuDetailsParams.Builder params, SkuDetailsResponseListener skuDetailsResponseListener) {
        // Builds the params and passes the listener straight to the client, with no event posting
        // or code filtering.
        billingClient.querySkuDetailsAsync(params
                .build(), skuDetailsResponseListener);
    }

}
