package com.galdetix.env;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.env.EnvDialogFragment;

import org.robolectric.RuntimeEnvironment;

import com.galdetix.env.framework.FragmentContainerActivity;
import com.galdetix.env.network.BaseHostTransformer;
import com.galdetix.env.network.MultiBaseUrlInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * A project registers with the env switcher, its env is picked on the env page's dialog, and the
 * base-URL interceptor then sends that project's requests to the env host.
 */
@RunWith(RobolectricTestRunner.class)
public class JalvaVexTest {

    @Test
    public void selectedEnvRewritesRequestHost() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JalvaVex.init(context);
        JalvaVex.register("日历", "calendar2345");
        // A newly registered project starts on "online".
        assertEquals("online", JalvaVex.getProjectEnv("calendar2345"));

        final AtomicReference<String> sentHost = new AtomicReference<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new MultiBaseUrlInterceptor<>(new BaseHostTransformer() {
                    @Override
                    public List<String> supportHostList() {
                        return Collections.singletonList("app.api.com");
                    }
                }, "calendar2345"))
                .addInterceptor(chain -> {
                    sentHost.set(chain.request().url().host());
                    return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(MediaType.parse("text/plain"), "")).build();
                })
                .build();
        Request request = new Request.Builder().url("http://app.api.com/api/v2/index?c=Weather").build();

        client.newCall(request).execute().close();
        // While the env is "online", the host passes through unchanged.
        assertEquals("app.api.com", sentHost.get());

        // The env page lists the project; its dialog picks st1 and saves.
        JalvaVex.openEnvSettings();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FragmentContainerActivity activity = Robolectric.buildActivity(FragmentContainerActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView projects = activity.findViewById(R.id.rv_env_container);
        // other tests in this JVM may have registered projects too: pick this one's row
        for (int i = 0; i < projects.getAdapter().getItemCount(); i++) {
            View row = projects.findViewHolderForAdapterPosition(i).itemView;
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, "日历", View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                row.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The env dialog is a child fragment of the page's first fragment, tagged with the project
        // key.
        EnvDialogFragment dialog = (EnvDialogFragment) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("calendar2345");
        // The first entry in the dialog's list is the one the asserts below expect as "st1".
        dialog.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        dialog.getView().findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Dropping the cached instance forces the env to be read back from storage. This proves
        // the choice was saved, not just held in memory.
        CoreDataStore.instance = null; // the choice is read back from storage
        assertEquals("st1", JalvaVex.getProjectEnv("calendar2345"));
        client.newCall(request).execute().close();
        // Once "st1" is chosen, the same request URL goes to the st1 host.
        assertEquals("app-api.st1.vendor-cn.example", sentHost.get());
    }
}
