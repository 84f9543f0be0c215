/*
 * Robolectric checks that the small app.* helpers reach the platform APIs they wrap: job builder
 * setters must show up in the built JobInfo, JobParameters getters must hand back the very objects
 * passed in, the ripple radius must be stored, and memfd must yield a valid descriptor. Each test
 * feeds a helper known values and reads them back through the platform's own getters.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.system.Os;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileDescriptor;

import app.job.JobInfoExpedited;
import app.job.JobInfoImportantWhileForeground;
import app.job.JobInfoRequiredNetwork;
import app.job.JobInfoRequiresBatteryNotLow;
import app.job.JobInfoRequiresStorageNotLow;
import app.job.JobInfoTriggerContentMaxDelay;
import app.job.JobInfoTriggerContentUpdateDelay;
import app.job.JobInfoTriggerContentUri;
import app.job.JobParametersNetwork;
import app.job.JobParametersTriggeredContentAuthorities;
import app.job.JobParametersTriggeredContentUris;
import app.memfd.MemfdCreator;
import app.ripple.RippleDrawableRadius;

@RunWith(RobolectricTestRunner.class)
public class PlatformHelpersTest {

    /**
     * Any component name serves, since the jobs are only built, never scheduled.
     */
    private static final ComponentName SERVICE = new ComponentName("com.norvino.dictionary", "Job");

    @Test
    public void jobInfoForwardersReachTheBuiltJob() {
        // An expedited job takes only network and storage constraints, so two jobs share the eight.
        NetworkRequest network = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        JobInfo.Builder builder = new JobInfo.Builder(1, SERVICE);
        // assertSame confirms the helper returns the builder it was given, so calls can chain.
        assertSame(builder, JobInfoExpedited.withExpedited(builder, true));
        JobInfoRequiredNetwork.withRequiredNetwork(builder, network);
        JobInfoRequiresStorageNotLow.withRequiresStorageNotLow(builder, true);
        // build() validates the constraints, so a combination not allowed for an expedited job
        // would throw here rather than at an assert.
        JobInfo expedited = builder.build();
        assertTrue(expedited.isExpedited());
        assertEquals(network, expedited.getRequiredNetwork());
        assertTrue(expedited.isRequireStorageNotLow());

        // Flag 0 asks for changes to this URI only, without FLAG_NOTIFY_FOR_DESCENDANTS.
        JobInfo.TriggerContentUri uri = new JobInfo.TriggerContentUri(Uri.parse("content://words"), 0);
        builder = new JobInfo.Builder(2, SERVICE);
        JobInfoImportantWhileForeground.withImportantWhileForeground(builder, true);
        JobInfoRequiresBatteryNotLow.withRequiresBatteryNotLow(builder, true);
        JobInfoTriggerContentUri.withTriggerContentUri(builder, uri);
        // Both delays are in milliseconds: wait 1000 after the latest change, yet no more than
        // 5000 from the first.
        JobInfoTriggerContentUpdateDelay.withTriggerContentUpdateDelay(builder, 1000L);
        JobInfoTriggerContentMaxDelay.withTriggerContentMaxDelay(builder, 5000L);
        JobInfo triggered = builder.build();
        assertTrue(triggered.isImportantWhileForeground());
        assertTrue(triggered.isRequireBatteryNotLow());
        assertArrayEquals(new JobInfo.TriggerContentUri[]{uri}, triggered.getTriggerContentUris());
        assertEquals(1000L, triggered.getTriggerContentUpdateDelay());
        assertEquals(5000L, triggered.getTriggerContentMaxDelay());
    }

    @Test
    public void jobParametersGettersReadTheParameters() {
        Uri[] uris = {Uri.parse("content://words/1")};
        String[] authorities = {"words"};
        Network network = new Network(7);
        // Only the last three arguments, the URIs, authorities and network, are checked; the rest
        // just fill the constructor.
        JobParameters parameters = new JobParameters(null, null, 1, new PersistableBundle(), new Bundle(),
                null, 0, false, false, false, uris, authorities, network);
        // assertSame proves the getters return the same objects, not copies.
        assertSame(network, JobParametersNetwork.getNetwork(parameters));
        assertSame(uris, JobParametersTriggeredContentUris.getTriggeredContentUris(parameters));
        assertSame(authorities, JobParametersTriggeredContentAuthorities.getTriggeredContentAuthorities(parameters));
    }

    @Test
    public void rippleRadiusIsSet() {
        RippleDrawable ripple = new RippleDrawable(ColorStateList.valueOf(Color.GRAY), null, null);
        // The radius is in pixels and reads back unchanged through getRadius.
        RippleDrawableRadius.setRadius(ripple, 42);
        assertEquals(42, ripple.getRadius());
    }

    @Test
    public void memfdIsAnOpenInMemoryFile() throws Exception {
        // Flags 0 sets neither close-on-exec nor sealing.
        FileDescriptor descriptor = MemfdCreator.createMemfd("words", 0);
        assertTrue(descriptor.valid());
        Os.close(descriptor);
    }
}
