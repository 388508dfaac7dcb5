/*
 * Lets the user pick a presentation template from a two-column grid, filtered by style tabs, and
 * then either returns (re-select mode) or starts PPT generation. Template lists and generation
 * requests run on the network executor with a per-request signature built from the configured app
 * id, secret and a seconds timestamp; results come back to the main thread through Handlers bound
 * to the main Looper. The chosen template id lives in key until confirm, when it is written to
 * BaseApplication, which also holds the generation inputs, the parsed response and the SID read by
 * later screens. mFlagTagOndestory is shared by all background work and posted callbacks so that
 * nothing touches the UI after the user leaves. llLoad doubles as the loading overlay and the
 * in-progress marker that onBack checks.
 */
package com.evronia.coiosa.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evronia.coiosa.R;
import com.evronia.coiosa.adapter.DataListAdapter;
import com.evronia.coiosa.base.BaseAdActivity;
import com.evronia.coiosa.base.BaseApplication;
import com.evronia.coiosa.bean.CreateResponse;
import com.evronia.coiosa.databinding.ActivityThemeSelectBinding;
import com.evronia.coiosa.eventbus.EventRefresh;
import com.evronia.coiosa.ppt.ApiAuthAlgorithm;
import com.evronia.coiosa.ppt.ApiClient;
import com.jaeger.library.StatusBarUtil;
import com.ly.tool.constants.Constant;
import com.ly.tool.constants.SysConfigEnum;
import com.ly.tool.dialog.DialogTextViewBuilder;
import com.ly.tool.net.AppExecutors;
import com.ly.tool.net.common.dto.ThemeDto;
import com.ly.tool.util.CacheUtils;
import com.ly.tool.util.ToastUtils;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模板列表
 */
public class ThemeSelectActivity extends BaseAdActivity<ActivityThemeSelectBinding> {

    /**
     * Last list applied to the grid; replaced each time a response for the current style tab
     * arrives.
     */
    private List<ThemeDto> themeList;
    /**
     * 0 means first selection (confirm offers generation), 1 means re-selection (confirm just
     * saves and finishes); read once from the intent in init.
     */
    private int type;
    /**
     * templateIndexId of the highlighted template; only written to BaseApplication when the
     * confirm button is pressed.
     */
    private String key;
    private DataListAdapter dataListAdapter;
    /**
     * Reassigned by every request so onDestroy can cancel the call of the most recently created
     * client.
     */
    private ApiClient client;
    /**
     * Set when the user leaves or the activity is destroyed; every background task and posted
     * Handler checks it before touching UI or global state.
     */
    private boolean mFlagTagOndestory = false;
    /**
     * Current style filter, shared by the tab highlighting in RecyclerAdapter and the
     * stale-response check in requestPptTheme.
     */
    private String style = "全部";
    private RecyclerAdapter adapterStyle = new RecyclerAdapter(R.layout.item_ppt_style);

    /**
     * Missing extras fall back to 0 in init, so callers that omit type get the first-selection
     * flow.
     */
    public static void startIntent(Context context, int type) {
        Intent intent = new Intent(context, ThemeSelectActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // 图片沉浸式
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.constraintlayout);
        StatusBarUtil.setLightMode(this);
        type = getIntent().getIntExtra("type", 0);
        setTitleCenter(type == 0 ? "选择模版" : "重选模版");
        binding.tvCommitNet.setText(type == 0 ? "一键生成PPT " : "确认");
        // Starting from the app-level theme lets a previous choice be preselected when the list
        // arrives.
        key = BaseApplication.Companion.getAppTheme();//APP 临时TemplateIndexId
        Glide.with(context).asGif().load(R.drawable.ppt_load_white).into(binding.ivLoad);
        dataListAdapter = new DataListAdapter(new DataListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int cachePosition, ThemeDto theme) {
                // Only the adapter highlight and key change here; the choice is not saved until
                // confirm.
                dataListAdapter.setPosition(position, cachePosition);
                key = theme.templateIndexId;
            }
        });
        binding.tvCommitNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty key means no list has loaded yet and nothing was tapped, so confirm is
                // refused with a toast.
                if (TextUtils.isEmpty(key)){
                    ToastUtils.showToast(ThemeSelectActivity.this,"请选择模板");
                    return;
                }
                // Saved before branching so both re-select and generation read the same template.
                BaseApplication.Companion.setAppTheme(key);//APP 模板设置
                if (type == 1) {//重选模板直接返回上一页
                    finish();
                    return;
                }
                // The first button opens the outline editor; the second ("否") generates
                // immediately without editing.
                new DialogTextViewBuilder.Builder(context, "是否需要编辑PPT大纲？", "确认后可编辑大纲章节内容，否则将一键生成PPT结果", "是")
                        .titleSize(16)
                        .titleColor(Color.parseColor("#333333"))
                        .contentSize(14)
                        .contentColor(Color.parseColor("#666666"))
                        .twoButton("否")
                        .listener(new DialogTextViewBuilder.DialogOnClickListener() {
                            @Override
                            public void oneClick() {
                                // Outline tag 0 marks the editor path; the generate path below
                                // sets 1.
                                BaseApplication.Companion.setMTagCreateOutline(0);//第一次拉起编辑标识
                                EditOutlineActivity.startIntent(context);
                            }

                            @Override
                            public void twoClick() {
                                // The overlay stays up until one of the posted callbacks hides it;
                                // onBack also treats it as work in progress.
                                showLoadDialog();
                                BaseApplication.Companion.setMTagCreateOutline(1);//第一次拉起编辑标识
                                AppExecutors.runNetworkIO(() -> {
                                    // One clock read feeds both the signature and the timestamp
                                    // text sent with the request, so the two always agree.
                                    long timestamp = System.currentTimeMillis() / 1000;
                                    String timestampText = String.valueOf(timestamp);
                                    ApiAuthAlgorithm apiAuthAlgorithm = new ApiAuthAlgorithm();
                                    String signature = apiAuthAlgorithm.getSignature(
                                            CacheUtils.getConfig(SysConfigEnum.AITOOL_PPT_APPID.getKeyName(),""),
                                            CacheUtils.getConfig(SysConfigEnum.AITOOL_PPT_SECRET.getKeyName(),""),
                                            timestamp);
                                    String result = null;
                                    CreateResponse pptResponse = null;
                                    // Stored in the field, not a local, so onDestroy can cancel
                                    // this request.
                                    client = new ApiClient("https://zwapi.xfyun.cn/api/ppt/v2");
                                    try {
                                        // With the doc flag set, the request carries the file held
                                        // by BaseApplication and its response code is checked
                                        // here; otherwise the stored text from
                                        // getAppStrCreateTtyle is sent with a null file.
                                        if (BaseApplication.Companion.getMFlagCreatePPTDoc()){
                                            result = client.createPPTDocImmediate(
                                                    CacheUtils.getConfig(SysConfigEnum.AITOOL_PPT_APPID.getKeyName(),""),
                                                    timestampText,
                                                    signature,
                                                    !BaseApplication.Companion.getMFlagCreatePPTDoc() ? BaseApplication.Companion.getAppStrCreateTtyle(): "",
                                                    BaseApplication.Companion.getMFileCreatePPTDoc());
                                            pptResponse = JSON.parseObject(result, CreateResponse.class);
                                            // Failure is either an unparsable or empty response
                                            // (generic toast) or a non-zero code (server desc if
                                            // present, else the generic toast); both return before
                                            // any result is stored.
                                            if (pptResponse == null || pptResponse.getCode() != 0){
                                                if (pptResponse == null){
                                                    if (!mFlagTagOndestory){
                                                        // A Handler on the main Looper, created on this
                                                        // worker thread, runs handleMessage on the UI thread
                                                        // once the empty message is sent.
                                                        new Handler(Looper.getMainLooper()) {
                                                            @Override
                                                            public void handleMessage(Message msg) {
                                                                super.handleMessage(msg);
                                                                // Checked again inside the callback because the user
                                                                // may leave between posting and running.
                                                                if (mFlagTagOndestory) return;
                                                                ToastUtils.showToast(context, "生成失败，请重试");
                                                                hideLoadDialog();
                                                            }
                                                        }.sendEmptyMessage(1);
                                                    }else return;
                                                } else {
                                                    if (!mFlagTagOndestory){
                                                        // Copied into an effectively final local so the
                                                        // anonymous Handler can capture it.
                                                        CreateResponse finalPptResponse = pptResponse;
                                                        new Handler(Looper.getMainLooper()) {
                                                            @Override
                                                            public void handleMessage(Message msg) {
                                                                super.handleMessage(msg);
                                                                if (mFlagTagOndestory) return;
                                                                if (!TextUtils.isEmpty(finalPptResponse.getDesc())){
                                                                    ToastUtils.showToast(context, finalPptResponse.getDesc());
                                                                }else {
                                                                    ToastUtils.showToast(context, "生成失败，请重试");
                                                                }
                                                                hideLoadDialog();
                                                            }
                                                        }.sendEmptyMessage(1);
                                                    }else return;
                                                }
                                                return;
                                            }
                                        } else {
                                            result = client.createPPTDocImmediate(
                                                    CacheUtils.getConfig(SysConfigEnum.AITOOL_PPT_APPID.getKeyName(),""),
                                                    timestampText,
                                                    signature,
                                                    BaseApplication.Companion.getAppStrCreateTtyle(),
                                                    null);
                                        }
                                    } catch (IOException e) {
                                        // Network failure: the message, or an empty one, is shown
                                        // and the overlay hidden, unless the user already left.
                                        e.printStackTrace();
                                        if (!mFlagTagOndestory)
                                        runOnUiThread(() -> {
                                            if (!TextUtils.isEmpty(e.getMessage())){
                                                ToastUtils.showToast(context, "异常："+e.getMessage());
                                            }else {
                                                ToastUtils.showToast(context, "异常："+ "");
                                            }
                                            hideLoadDialog();
                                        });
                                        else return;
                                        return;
                                    }
                                    // After leaving, nothing is written to BaseApplication or
                                    // opened.
                                    if (mFlagTagOndestory) return;
                                    if (result != null){
                                        // Stored globally so PPTResultActivity and the callback
                                        // below read the same response.
                                        BaseApplication.Companion.setAppPPTResult(JSON.parseObject(result, CreateResponse.class));
                                    }

                                    // Success needs a non-null data section, since the SID and
                                    // title are read from it.
                                    if (BaseApplication.Companion.getAppPPTResult() != null && BaseApplication.Companion.getAppPPTResult().getData() != null){
                                        new Handler(Looper.getMainLooper()) {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                super.handleMessage(msg);
                                                if (mFlagTagOndestory) return;
                                                hideLoadDialog();
                                                // The SID is published before PPTResultActivity
                                                // starts; in the doc-flag flow the returned title
                                                // replaces the stored create text.
                                                BaseApplication.Companion.setAppSID(BaseApplication.Companion.getAppPPTResult().getData().getSid());
                                                if (BaseApplication.Companion.getMFlagCreatePPTDoc()){
                                                    BaseApplication.Companion.setAppStrCreateTtyle(BaseApplication.Companion.getAppPPTResult().getData().getTitle());
                                                }
                                                PPTResultActivity.startIntent(context, "", "");
                                            }
                                        }.sendEmptyMessage(1);
                                    } else {
                                        new Handler(Looper.getMainLooper()) {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                super.handleMessage(msg);
                                                if (mFlagTagOndestory) return;
                                                hideLoadDialog();
                                                ToastUtils.showToast(context, "生成失败，请重试");
                                            }
                                        }.sendEmptyMessage(1);
                                    }
                                });
                            }
                        }).build(false);
            }
        });
        // Stable ids let the grid keep item identity across setList and setPosition updates.
        dataListAdapter.setHasStableIds(true);
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // With the animator removed entirely, selection changes redraw items without change
        // animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(dataListAdapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.rvTab.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.rvTab.setAdapter(adapterStyle);
        // Tabs come from Constant.pptStyle; the first request below uses the initial "全部" filter.
        adapterStyle.setNewData(Constant.pptStyle);
        adapterStyle.setOnItemClickListener((adapter, view, position) -> {
            // The tab label "全部风格" is mapped to "全部", the value the list request expects; the
            // other labels are sent as they are.
            style = Constant.pptStyle.get(position);
            if (style.equals("全部风格")) style = "全部";
            // Full refresh because every tab's highlight depends on the shared style field.
            adapterStyle.notifyDataSetChanged();
            requestPptTheme(style);
        });
        requestPptTheme(style);
    }

    @Override
    public void createObserver() {

    }

    private void hideLoadDialog() {
        // Hiding the overlay also tells onBack that no generation is in progress.
        binding.llLoad.setVisibility(View.GONE);
    }

    private void showLoadDialog() {
        binding.llLoad.setVisibility(View.VISIBLE);
    }

    /**
     * 请求PPT模板列表
     */
    private void requestPptTheme(String style) {
        // Each tap starts a new request; earlier ones are not cancelled here, and stale results
        // are dropped when they arrive on the main thread.
        AppExecutors.runNetworkIO(new Runnable() {
            @Override
            public void run() {
                long timestamp = System.currentTimeMillis() / 1000;
                String timestampText = String.valueOf(timestamp);
                ApiAuthAlgorithm apiAuthAlgorithm = new ApiAuthAlgorithm();
                String signature = apiAuthAlgorithm.getSignature(
                        CacheUtils.getConfig(SysConfigEnum.AITOOL_PPT_APPID.getKeyName(),""),
                        CacheUtils.getConfig(SysConfigEnum.AITOOL_PPT_SECRET.getKeyName(),""),
                        timestamp);
                client = new ApiClient("https://zwapi.xfyun.cn/api/ppt/v2");
                String result = null;
                try {
                    // Only the style varies; the two other filters are always "全部".
                    result = client.getTemplateList(CacheUtils.getConfig(SysConfigEnum.AITOOL_PPT_APPID.getKeyName(),""),
                            timestampText,
                            signature,
                            style,
                            "全部",
                            "全部");
                } catch (IOException e) {
                    // On failure result stays null, so the empty check below skips parsing and the
                    // grid keeps its old list.
                    e.printStackTrace();
                    if (!mFlagTagOndestory) runOnUiThread(() -> ToastUtils.showToast(context, "异常："+ (e.getMessage() != null ? e.getMessage() : "")));
                }
                try {
                    if (mFlagTagOndestory) return;
                    if (!TextUtils.isEmpty(result)){
                        // Malformed JSON, or a data object without records, throws JSONException,
                        // which is caught below and ignored.
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject data = jsonObject.optJSONObject("data");
                        // error responses may carry no "data" object
                        String records = data != null ? data.getString("records") : null;
                        if (!TextUtils.isEmpty(records)) {
                            if (mFlagTagOndestory) return;
                            Gson gson = new Gson();
                            // records is read as JSON text and parsed by Gson into ThemeDto
                            // objects.
                            List<ThemeDto> themes = gson.fromJson(records, new TypeToken<List<ThemeDto>>() {
                            }.getType());
                            new Handler(Looper.getMainLooper()) {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    // A list that arrives after another tab was picked is dropped.
                                    if (!style.equals(ThemeSelectActivity.this.style)) return;
                                    // When no app theme is set, the first template becomes the
                                    // selection; otherwise the saved key is searched for.
                                    themeList = themes;
                                    try {
                                        if (themeList != null && themeList.size() > 0) {
                                            if (TextUtils.isEmpty(BaseApplication.Companion.getAppTheme())) {
                                                key = themeList.get(0).templateIndexId;
                                            }
                                            // Example: key "b" and ids [a, b, c] give
                                            // setList(list, 1); if no id matches, index 0 is
                                            // highlighted while key keeps its old value.
                                            for (int i = 0; i < themeList.size(); i++) {
                                                if (key.equals(themeList.get(i).templateIndexId)) {
                                                    dataListAdapter.setList(themeList, i);
                                                    return;
                                                }
                                            }
                                            dataListAdapter.setList(themeList, 0);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.sendEmptyMessage(1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only the call of the latest client can be cancelled, since each request overwrites the
        // field.
        if (client != null && client.call != null) {
            client.call.cancel();
        }
        super.onDestroy();
        // Set after super.onDestroy; callbacks already queued see it when they run.
        mFlagTagOndestory = true;
    }

    @Override
    protected boolean useEventBus() {
        // Turns on event delivery from the base class so events can receive EventRefresh on the
        // main thread.
        return true;
    }

    @Override
    protected void setTitleReturnClick() {
        onBack();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void onBack(){
        // A visible overlay means generation is running, so the user must confirm before leaving.
        if (binding.llLoad.getVisibility() == View.VISIBLE){
            new DialogTextViewBuilder.Builder(context, "提示", "正在生成大纲中,还未完成此次操作，是否退出？", "退出").twoButton("取消").listener(new DialogTextViewBuilder.ListenerRealize() {
                @Override
                public void oneClick() {
                    super.oneClick();
                    // Set before finish so pending network callbacks stop updating this screen.
                    mFlagTagOndestory = true;
                    finish();
                }
            }).build(false);
        }else {
            mFlagTagOndestory = true;
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void events(EventRefresh type) {
        // Lets another screen close this one by posting the finish refresh event.
        if (type.path == EventRefresh.EVENTREFRESH24_FINISH) {
            finish();
        }
    }

    /**
     * Style tabs; the selected tab is derived from the activity's style field rather than from
     * stored positions.
     */
    class RecyclerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public RecyclerAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String s) {
            baseViewHolder.setText(R.id.tvTitle, s);
            // Matching uses contains: with style "全部", the tab "全部风格" is highlighted and shows its
            // indicator, while other tabs stay grey with the indicator gone.
            baseViewHolder.setTextColor(R.id.tvTitle, Color.parseColor(s.contains(style) ? "#00D5D3" : "#333333"));
            baseViewHolder.setGone(R.id.indicator, !s.contains(style));
        }
    }
}
