/*
 * Runs a two-step network check with a start page and a progress page. Starting a check resets the
 * view-model state and observes its LiveData. The detection response supplies the node domains and
 * the client IP. A background HandlerThread first pings those domains and then traceroutes them,
 * handing each result back to the main thread. There the ping figures are merged into the
 * traceroute report entries, both status rows and the per-area node list are updated, and the
 * report is posted. Stopping or destroying the activity clears isChecking, so late background
 * results are dropped.
 */
package com.quasalor.ugphone.activity.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.quasalor.ugphone.utils.AppManager;
import com.quasalor.ugphone.R;
import com.quasalor.ugphone.api.response.BaseResponse;
import com.quasalor.ugphone.api.response.NodeRes;
import com.quasalor.ugphone.api.response.ResponseCode;
import com.quasalor.ugphone.base.BaseActivity;
import com.quasalor.ugphone.base.EmptyContract;
import com.quasalor.ugphone.databinding.ActivityCheckNetworkBinding;
import com.quasalor.ugphone.ui.bean.NetworkInfoModel;
import com.quasalor.ugphone.ui.bean.NetworkModel;
import com.quasalor.ugphone.ui.bean.NodeModel;
import com.quasalor.ugphone.ui.bean.PingResult;
import com.quasalor.ugphone.ui.bean.ReportParam;
import com.quasalor.ugphone.utils.AppUtil;
import com.quasalor.ugphone.utils.LocalUtils;
import com.quasalor.ugphone.utils.LogUtil;
import com.quasalor.ugphone.utils.PingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Uses an empty presenter contract, so every check step is driven through NetWorkViewModel and its
 * LiveData observers.
 */
public class CheckNetworkActivity extends BaseActivity<EmptyContract.Presenter> implements EmptyContract.View, View.OnClickListener{
    //检测状态
    private boolean isChecking = false;
    /**
     * Assigned in getLayoutView; every other method reaches its views through this binding.
     */
    private ActivityCheckNetworkBinding binding;
    private NetWorkViewModel netWorkViewModel;
    //检测后台线程
    private HandlerThread handlerThread;
    /**
     * Bound to the looper of handlerThread, so the runnables posted to it run one at a time, in
     * posting order.
     */
    private Handler backgroudHandler;

    private final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core and maximum pool size for threadPoolExecutor; for example, 4 available processors give
     * 8 threads.
     */
    private final int MAX_THREAD = CPU_COUNT*2;
    private ThreadPoolExecutor threadPoolExecutor;
    private LinkedBlockingQueue linkedBlockingQueue;
    /**
     * Replaced by the node list from each ping result, then grouped by area in setShowList.
     */
    private List<NodeModel> nodeModelList;
    //检测中点击暂停时检测状态
    private String checkStatus;
    /**
     * Last value seen by the connection-status observer, kept so stopCheck can tell whether that
     * step already succeeded.
     */
    private String connectStatus;
    /**
     * Raw ping outputs per node, copied by index into the matching resultReport entries when a
     * traceroute result arrives.
     */
    private List<String> pingListRes = new ArrayList<>();
    /**
     * Average ping time per node. When it is empty, updateConnectionStatus publishes a time of "0"
     * instead of computing an average.
     */
    private List<Double> pingTimeList = new ArrayList<>();
    //提交部份数据
    private int net_type = 0;
    /**
     * Stays null until the first traceroute result arrives; reportData posts nothing while it is
     * null.
     */
    private List<ReportParam.ResultReport> resultReport;

    /**
     * Extras are attached only when a bundle is given; a null bundle starts the activity with a
     * bare intent.
     */
    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CheckNetworkActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public View getLayoutView() {
        // The root of this binding is returned as the layout view.
        binding = ActivityCheckNetworkBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void init() {
        binding.includeTitle.titleTv.setText(getString(R.string.check_network));
        binding.includeTitle.titleLine.setVisibility(View.GONE);
        binding.includeTitle.titleLeftImg.setOnClickListener(this);

        // Lottie loads this animation from the app's assets. It is started only when a check
        // begins.
        binding.lavCheckAnim.setAnimation("check_network_anim.json");
        binding.llPage1.setVisibility(View.VISIBLE);
        binding.llPage2.setVisibility(View.GONE);
        binding.llCheckFinish.setVisibility(View.GONE);
        binding.btnCheckRightNow.setOnClickListener(this);
        binding.btnStopCheck.setOnClickListener(this);
        binding.btnRecheck.setOnClickListener(this);
        //线程池
        linkedBlockingQueue = new LinkedBlockingQueue<>(10);
        // Core and maximum sizes are equal, so the pool has a fixed size, and the 5-second
        // keep-alive affects no threads. The queue holds 10 tasks; with the default rejection
        // policy, a submission beyond threads plus queue throws RejectedExecutionException.
        threadPoolExecutor = new ThreadPoolExecutor(MAX_THREAD,MAX_THREAD,5, TimeUnit.SECONDS,linkedBlockingQueue);

        nodeModelList = new ArrayList<>();
    }

    @Override
    public void loadData() {
        // Fills in the network type on the start page before any check runs.
        getNetworkType();
    }

    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_left_img) {
            AppManager.getInstance().finishCurrentActivity();
        }  else if (id == R.id.btn_check_right_now) {//开始检测
            binding.llPage1.setVisibility(View.GONE);
            binding.llPage2.setVisibility(View.VISIBLE);
            binding.lavCheckAnim.playAnimation();
            // Start and recheck both end in postCheckStatusProcess, which rebuilds all check state
            // from scratch.
            postCheckStatusProcess();
        } else if (id == R.id.btn_stop_check) {//停止检测
            binding.llPage1.setVisibility(View.GONE);
            binding.llPage2.setVisibility(View.VISIBLE);
            binding.btnStopCheck.setVisibility(View.GONE);
            binding.btnRecheck.setVisibility(View.VISIBLE);
            binding.lavCheckAnim.pauseAnimation();
            binding.llCheckFinish.setVisibility(View.GONE);
            // Stays on the progress page but swaps in the recheck button, so the partial results
            // remain visible.
            stopCheck();
        } else if (id == R.id.btn_recheck) {//重新检测
            binding.llPage1.setVisibility(View.GONE);
            binding.llPage2.setVisibility(View.VISIBLE);
            binding.btnStopCheck.setVisibility(View.VISIBLE);
            binding.btnRecheck.setVisibility(View.GONE);
            binding.lavCheckAnim.playAnimation();
            binding.llCheckFinish.setVisibility(View.GONE);
            postCheckStatusProcess();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the flag makes any background runnable that finishes later skip its main-thread
        // callback. quitSafely still runs messages that are already due and then ends the looper.
        // shutdownNow interrupts any running pool tasks.
        super.onDestroy();
        isChecking = false;
        PingUtil.stopAll();
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
        if (threadPoolExecutor != null) {
            threadPoolExecutor.shutdownNow();
        }
    }

    @Override
    public void setEdge() {
        super.setEdge();
        EdgeToEdge.enable(this);
    }

    @Override
    public void setEdgeStyle() {
        super.setEdgeStyle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q on, turns off the system's contrast scrim behind the navigation bar
            // so the edge-to-edge layout shows through.
            this.getWindow().setNavigationBarContrastEnforced(false);
        }

        // Attaches to the first child of the content frame, which is the inflated layout root.
        ViewCompat.setOnApplyWindowInsetsListener(((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0), new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() |
                        WindowInsetsCompat.Type.displayCutout());
                // Only bottom padding is applied, covering the system bars and the display cutout;
                // the top inset is left to the layout. Returning the insets unchanged lets child
                // views see them too.
                v.setPadding(0,0,0,systemBars.bottom);
                return insets;
            }
        });
    }

    /**
     * Resets the UI and ping lists, puts both rows into the loading state, registers observers,
     * and handles the detection response. Each call registers a new set of observers.
     */
    private void postCheckStatusProcess(){
        isChecking = true;
        binding.tvIp.setText("");
        binding.tvNetworkType.setText("");
        // New lists are assigned so values from a previous run cannot be merged into this run's
        // report.
        pingListRes = new ArrayList<>();
        pingTimeList = new ArrayList<>();
        binding.rlCheckDetail1.setVisibility(View.VISIBLE);
        binding.rlCheckDetail2.setVisibility(View.GONE);
        binding.llCheckFinish.setVisibility(View.GONE);
        //开始进度
        setStatus(NetWorkViewModel.CHECK_STATUS_LOADING,binding.tvDetail1Status,binding.ivDetail1Img, binding.lavDetail1Loading);
        setStatus(NetWorkViewModel.CHECK_STATUS_LOADING,binding.tvDetail2Status,binding.ivDetail2Img, binding.lavDetail2Loading);
        //初始化数据和查询字段
        netWorkViewModel = new ViewModelProvider(this).get(NetWorkViewModel.class);
        netWorkViewModel.checkNetwork(NetWorkViewModel.CHECK_STATUS_LOADING);
        netWorkViewModel.connectNetwork(NetWorkViewModel.CHECK_STATUS_LOADING);
        netWorkViewModel.clearNetworkInfo();
        netWorkViewModel.networkCheckedStatus().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String checkStatus) {
                // Kept for stopCheck, which compares it against the success status.
                CheckNetworkActivity.this.checkStatus = checkStatus;
                setStatus(checkStatus,binding.tvDetail1Status,binding.ivDetail1Img, binding.lavDetail1Loading);
            }
        });
        netWorkViewModel.networkConnectedStatus().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String connectStatus) {
                CheckNetworkActivity.this.connectStatus = connectStatus;
                setStatus(connectStatus,binding.tvDetail2Status,binding.ivDetail2Img, binding.lavDetail2Loading);
                // While the connection step is loading again, the finish panel from an earlier run
                // is hidden.
                if (connectStatus.equals(NetWorkViewModel.CHECK_STATUS_LOADING)) {
                    binding.llCheckFinish.setVisibility(View.GONE);
                }
            }
        });
        netWorkViewModel.checkNetworkInfo().observe(this, new Observer<NetworkModel>() {
            @Override
            public void onChanged(NetworkModel networkModel) {
                if (networkModel != null) {
                    // An empty time, "0" or "0.000" counts as no measurement and hides the line.
                    // The "0" case is what updateConnectionStatus publishes when no ping times
                    // exist.
                    if (!networkModel.getNetworkTimes().isEmpty()
                            && !networkModel.getNetworkTimes().equals("0")
                            && !networkModel.getNetworkTimes().equals("0.000")) {
                        String finStr = getString(R.string.connect_server_status,networkModel.getNetworkTimes());
                        SpannableString spannableString = new SpannableString(finStr);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.GREEN);
                        // Colors the end of the formatted text green, covering the time plus the
                        // two characters after it. For example, with a 30-character string and the
                        // time "12.345", the span runs from 22 to 30.
                        spannableString.setSpan(foregroundColorSpan,finStr.length()-networkModel.getNetworkTimes().length()-2,finStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        binding.tvNetworkTimes.setVisibility(View.VISIBLE);
                        binding.tvNetworkTimes.setText(spannableString);
                    } else {
                        binding.tvNetworkTimes.setVisibility(View.GONE);
                    }
                    // A new adapter is set only for a non-empty list, so an empty list leaves the
                    // earlier list on screen.
                    if (networkModel.getNodeModelList() != null && !networkModel.getNodeModelList().isEmpty()) {
                        NodeAdapter adapter = new NodeAdapter(networkModel.getNodeModelList());
                        binding.rvNodeStatusList.setLayoutManager(new LinearLayoutManager(CheckNetworkActivity.this));
                        binding.rvNodeStatusList.setAdapter(adapter);
                    }
                }
            }
        });

        //网络请求
        netWorkViewModel.getNetworkDetection().observe(this, new Observer<BaseResponse<NodeRes>>() {
            @Override
            public void onChanged(BaseResponse<NodeRes> nodeResBaseResponse) {
                // Non-null data is the success path. Otherwise the check fails at once and
                // finishAllCheck runs with isChecking false.
                if (nodeResBaseResponse.getData() != null) {
                    List<NodeRes.NodeListRes> domains = nodeResBaseResponse.getData().getDomain();
                    // Refreshes net_type so the report built later carries the current connection
                    // type.
                    getNetworkType();
                    String ip = nodeResBaseResponse.getData().getClientIp();
                    if (!TextUtils.isEmpty(ip)) {
                        binding.tvIp.setText(ip);
                    }
                    // Each run creates its own thread. Because its looper runs one runnable at a
                    // time, traceroute starts only after pingNodes has returned and posted its
                    // result to the main thread.
                    handlerThread = new HandlerThread("BackgroundHandlerThread");
                    handlerThread.start();//开启一个线程
                    backgroudHandler = new Handler(handlerThread.getLooper());
                    backgroudHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Blocking call, kept off the main thread by running on the handler
                            // thread.
                            PingResult pingResult = PingUtil.pingNodes(domains);

                            // If the check was stopped during the ping, the result is dropped and
                            // the fields keep their previous values.
                            if (isChecking) {
                                runOnUiThread(() -> onPingResult(pingResult));
                            }

                        }
                        // Runs on the main thread. It sets the first row's result, reveals the
                        // second row, and stores the lists that the traceroute handler reads.
                        private void onPingResult(PingResult pingResult) {
                            if (pingResult.isChecked()) {
                                netWorkViewModel.checkNetwork(NetWorkViewModel.CHECK_STATUS_SUCCESS);
                            } else {
                                netWorkViewModel.checkNetwork(NetWorkViewModel.CHECK_STATUS_FAIL);
                            }
                            binding.rlCheckDetail2.setVisibility(View.VISIBLE);
                            nodeModelList = pingResult.getNodeModelList();
                            pingListRes = pingResult.getResList();
                            pingTimeList = pingResult.getPingAvgTime();
                        }
                    });
                    //traceroute检测
                    backgroudHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The listener may be called on a background thread, so each result is
                            // handed to the main thread before any field is touched.
                            PingUtil.traceNodesWithTraceRoute(domains, new OnTraceListener() {
                                @Override
                                public void onTraceResult(NetworkInfoModel network) {
                                    // Paired on the main thread, after the ping result posted there before it.
                                    runOnUiThread(() -> onTraceResultOnUi(network));
                                }

                                private void onTraceResultOnUi(NetworkInfoModel network) {
                                    // Each traceroute result replaces the report list.
                                    resultReport = network.getResultReport();
                                    // Copies ping data by index, so the ping lists must line up
                                    // with the report entries and be at least as long. Either loop
                                    // is skipped when its source list is empty.
                                    if (!pingListRes.isEmpty() && !resultReport.isEmpty()) {
                                        for (int i = 0; i < resultReport.size(); i++) {
                                            resultReport.get(i).setPingResult(pingListRes.get(i));
                                        }
                                    }
                                    if (!pingTimeList.isEmpty() && !resultReport.isEmpty()) {
                                        for (int i = 0; i < resultReport.size(); i++) {
                                            resultReport.get(i).setAvgMs(pingTimeList.get(i));
                                        }
                                    }

                                    // This already runs on the main thread, where runOnUiThread
                                    // executes the action immediately.
                                    if (isChecking) {
                                        runOnUiThread(() -> updateConnectionStatus(network));
                                    }
                                }

                                private void updateConnectionStatus(NetworkInfoModel networkInfoModel) {
                                    if (!networkInfoModel.isConnected()) {
                                        // When not connected and the time is the string "99999",
                                        // neither a status change nor a report is produced, so the
                                        // connection row keeps its current state.
                                        if (!networkInfoModel.getTimes().equals("99999")) {
                                            netWorkViewModel.connectNetwork(NetWorkViewModel.CHECK_STATUS_FAIL);
                                            reportData();
                                        }
                                    } else {
                                        netWorkViewModel.connectNetwork(NetWorkViewModel.CHECK_STATUS_SUCCESS);
                                        reportData();
                                    }
                                    // With no ping times, the time "0" is published and the
                                    // observer hides the time line. Otherwise showAvgTime computes
                                    // and publishes the value.
                                    if (pingTimeList.isEmpty()) {
                                        netWorkViewModel.setNetworkInfo("0",setShowList(nodeModelList));
                                    } else {
                                        showAvgTime(pingTimeList);
                                    }
                                }

                            });
                        }
                    });
                } else {
                    // Only code -1 replaces the network-type text with the connection-failure
                    // message.
                    if (nodeResBaseResponse.getCode() == -1) {
                        binding.tvNetworkType.setText(getString(R.string.network_connect_fail));
                    }
                    netWorkViewModel.checkNetwork(NetWorkViewModel.CHECK_STATUS_FAIL);
                    isChecking = false;
                    showMsg(nodeResBaseResponse.getMsg());
                    finishAllCheck();
                }
            }
        });
    }

    /**
     * quit() discards pending messages, so a queued traceroute runnable never starts; a runnable
     * that is already running continues, but its result is dropped because isChecking is false.
     * Each visible row that has not succeeded is forced to fail.
     */
    private void stopCheck() {
        isChecking = false;
        PingUtil.stopAll();
        if (handlerThread != null) {
            handlerThread.quit();
        }
        if (binding.rlCheckDetail1.getVisibility() == View.VISIBLE) {
            if (!checkStatus.equals(NetWorkViewModel.CHECK_STATUS_SUCCESS)) {
                netWorkViewModel.checkNetwork(NetWorkViewModel.CHECK_STATUS_FAIL);
            }
        }
        if (binding.rlCheckDetail2.getVisibility() == View.VISIBLE) {
            if (!connectStatus.equals(NetWorkViewModel.CHECK_STATUS_SUCCESS)) {
                netWorkViewModel.connectNetwork(NetWorkViewModel.CHECK_STATUS_FAIL);
            }
        }
    }

    /**
     * Maps a status to one of three displays: a spinning loader, a green finish mark, or a red
     * error mark. Any other status hides the text, icon and loader. The texts come from LocalUtils
     * for the current language.
     */
    private void setStatus(String status, TextView textView, ImageView imageView, LottieAnimationView loading) {
        if (status.equals(NetWorkViewModel.CHECK_STATUS_LOADING)) {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            loading.playAnimation();
        } else if (status.equals(NetWorkViewModel.CHECK_STATUS_SUCCESS)) {
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            loading.pauseAnimation();
            loading.setVisibility(View.GONE);
            textView.setText(LocalUtils.INSTANCE.getStringForCurrentLanguage(R.string.finish));
            textView.setTextColor(Color.GREEN);
            imageView.setImageResource(R.drawable.ic_check_succ);
        } else if (status.equals(NetWorkViewModel.CHECK_STATUS_FAIL)) {
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            loading.pauseAnimation();
            loading.setVisibility(View.GONE);
            textView.setText(LocalUtils.INSTANCE.getStringForCurrentLanguage(R.string.error));
            textView.setTextColor(Color.RED);
            imageView.setImageResource(R.drawable.ic_check_fail);
        } else {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * 完成所有检测
     */
    private void finishAllCheck() {
        // The finish panel appears only while the check is still marked running. Either way the
        // stop button gives way to recheck, and the main animation stops on its last frame.
        if (isChecking) {
            binding.llCheckFinish.setVisibility(View.VISIBLE);
        } else {
            binding.llCheckFinish.setVisibility(View.GONE);
        }
        binding.btnStopCheck.setVisibility(View.GONE);
        binding.btnRecheck.setVisibility(View.VISIBLE);
        binding.lavCheckAnim.pauseAnimation();
        binding.lavCheckAnim.setProgress(1);
    }

    /**
     * 按区域合并节点连接状态后的显示列表
     */
    private List<NodeModel> setShowList(List<NodeModel> nodeList) {
        List<NodeModel> showList = new ArrayList<>();
        Map<String,Boolean> mapList = new HashMap<>();
        for (NodeModel nodeModel : nodeList) {
            //未添加区域
            if (!mapList.containsKey(nodeModel.getNetworkArea())) {
                mapList.put(nodeModel.getNetworkArea(),nodeModel.isConnected());
            } else {
                if (nodeModel.isConnected()) {
                    mapList.put(nodeModel.getNetworkArea(),nodeModel.isConnected());
                }
            }
        }
        List<Map.Entry<String, Boolean>> list = new ArrayList<>(mapList.entrySet());
        for(Map.Entry<String,Boolean> entry : list) {
            String key = entry.getKey();
            boolean bool = entry.getValue().booleanValue();
            NodeModel model = new NodeModel(bool, key, "");
            showList.add(model);
        }
        return showList;
    }

    /**
     * 平均时间
     */
    private void showAvgTime(List<Double> agvTimeList) {
        // 0.0 doubles as the "min not yet set" marker, so a later value replaces a 0.0 minimum.
        // For [20, 30, 700], the spread is 680, which exceeds 512, so the minimum "20.000" is
        // shown. For [20, 30, 40], the mean "30.000" is shown. Formatting uses the default locale.
        double max = 0.0;
        double min = 0.0;
        double add = 0.0;
        for (int i=0; i<agvTimeList.size(); i++) {
            if (agvTimeList.get(i)>max) {
                max = agvTimeList.get(i);
            }
            if (agvTimeList.get(i)<min || min ==0.0) {
                min = agvTimeList.get(i);
            }
            add = add + agvTimeList.get(i);
        }
        String avg;
        //差值过大时取最小值
        if (max- min >512.0) {
            avg = String.format("%.3f",min);
        } else {
            avg = String.format("%.3f",add/agvTimeList.size());
        }
        netWorkViewModel.setNetworkInfo(avg, setShowList(nodeModelList));
    }

    /**
     * finishAllCheck is queued first, so the UI is finalized even when there is no report to send.
     * Both posts are made from the main thread and run immediately. The observer only logs the
     * outcome.
     */
    private void reportData() {
        runOnUiThread(() -> finishAllCheck());
        if (resultReport == null) return;
        ReportParam reportParam = new ReportParam(net_type,resultReport);
        runOnUiThread(() -> {
            netWorkViewModel.postNetworkReport(reportParam).observe(this, new Observer<BaseResponse<Object>>() {
                @Override
                public void onChanged(BaseResponse<Object> report) {
                    if (report.getCode() == ResponseCode.S_OK.getCode()) {
                        LogUtil.debug("checkNet","report success");
                    } else {
                        LogUtil.debug("checkNet","report fail,code="+report.getCode() +", msg="+report.getMsg());
                    }
                }
            });
        });

    }

    /**
     * 获取网络类型
     */
    @SuppressLint("MissingPermission")
    private void getNetworkType(){
        // Maps the reported type to the display label and the numeric net_type sent with the
        // report: WIFI becomes "WI-FI" with 1, 4G gives 2, 5G gives 3, and 2G or 3G gives 4. For
        // 2G, 3G and any other value the generic label stays; any other value gives 5.
        String networkType = getString(R.string.network_data);
        String output = AppUtil.getNetworkType(this);
            if (output.equals("4G")) {
                networkType = "4G";
                net_type = 2;
            } else if (output.equals("5G")) {
                networkType = "5G";
                net_type = 3;
            } else if (output.equals("2G") || output.equals("3G")) {
                net_type = 4;
            } else if (output.equals("WIFI")) {
                networkType = "WI-FI";
                net_type = 1;
            } else {
                net_type = 5;
            }
             binding.tvNetworkType. setText(networkType);
    }
}
