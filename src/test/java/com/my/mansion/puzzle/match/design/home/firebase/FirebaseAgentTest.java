/*
 * Runs the FirebaseAgent account, database and remote-config calls under Robolectric. Three
 * listeners all write into one AtomicReference, and await idles the main looper and then takes the
 * value out, so each call that reports back is followed by its own await. Failures are stored as
 * strings that start with failed, and a missing key is stored as not found. signOut runs after
 * every test, so a signed-in account does not carry into the next test.
 */
package com.my.mansion.puzzle.match.design.home.firebase;

import com.fineboost.analytics.modle.CurrentUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAgentTest {
    /**
     * A public class with public fields, stored and read back whole by writeCurrentUserConfigs and
     * getCurrentUserConfigs.
     */
    public static class Progress {
        public int level;
        public String name;
        public List<String> items;
    }

    /**
     * Holds the latest callback result; each await clears it.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    private final SignListener sign = new SignListener() {
        @Override
        public void onSuccess(CurrentUser user) {
            result.set(user);
        }

        @Override
        public void onFailure(String message) {
            result.set("failed: " + message);
        }
    };

    private final RDBQueryListener query = new RDBQueryListener() {
        @Override
        public void onSuccess(Object value) {
            result.set(value);
        }

        @Override
        public void onNotFound() {
            result.set("not found");
        }

        @Override
        public void onFailure(String message) {
            result.set("failed: " + message);
        }
    };

    /**
     * onSuccess records nothing, so a save leaves result untouched unless it fails.
     */
    private final RDBSaveListener save = new RDBSaveListener() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(String message) {
            result.set("failed: " + message);
        }
    };

    private Object await() {
        shadowOf(getMainLooper()).idle();
        // getAndSet(null) empties the slot, so a later await cannot return this value a second
        // time.
        return result.getAndSet(null);
    }

    @After
    public void signOut() {
        FirebaseAgent.signOut();
    }

    @Test
    public void accountsCreateSignInRejectWrongPasswordAndSignOut() {
        FirebaseAgent.createUserWithEmailAndPassword("ann@example.com", "secret1", sign);
        assertEquals("ann@example.com", ((CurrentUser) await()).email);
        FirebaseAgent.signOut();
        assertNull(FirebaseAgent.getCurrentUser());

        // A wrong password for an existing account is expected to reach onFailure.
        FirebaseAgent.signInWithEmailAndPassword("ann@example.com", "wrong!", sign);
        assertTrue(((String) await()).startsWith("failed"));
        FirebaseAgent.signInWithEmailAndPassword("ann@example.com", "secret1", sign);
        CurrentUser user = (CurrentUser) await();
        FireUser current = FirebaseAgent.getCurrentUser();
        // Sign-in returns a CurrentUser, while getCurrentUser returns a FireUser; the two must
        // agree on uid and email.
        assertEquals(user.uid, current.uid);
        assertEquals("ann@example.com", current.email);
    }

    @Test
    public void cloudDataReadsBackWhatWasWrittenPerUserAndPerKeys() {
        FirebaseAgent.createUserWithEmailAndPassword("bob@example.com", "secret2", sign);
        await();
        Progress p = new Progress();
        p.level = 7;
        p.name = "garden";
        p.items = Collections.singletonList("sofa");
        // The write returns true when it is accepted; the stored data shows only through the reads
        // that follow.
        assertTrue(FirebaseAgent.writeCurrentUserConfigs(p, save));
        FirebaseAgent.getCurrentUserConfigs(Progress.class, query);
        Progress back = (Progress) await();
        assertEquals(7, back.level);
        assertEquals("garden", back.name);
        assertEquals(p.items, back.items);
        // Without a class argument, the same data comes back as a map keyed by field name, with
        // level read as the integer 7.
        FirebaseAgent.getCurrentUserConfigs(query);
        assertEquals(7, ((Map<?, ?>) await()).get("level"));

        FirebaseAgent.writeDBConfigs("rooms", "hall", "hello world", save);
        // 007 is written as a string and must come back with its leading zeros, while 3 is written
        // as a number and must come back equal to the Integer 3.
        FirebaseAgent.writeDBConfigs("rooms", "door", "007", save);
        FirebaseAgent.writeDBConfigs("rooms", "kitchen", 3, save);
        FirebaseAgent.getDBConfigs("rooms", "hall", String.class, query);
        assertEquals("hello world", await());
        FirebaseAgent.getDBConfigs("rooms", "door", query);
        assertEquals("007", await());
        FirebaseAgent.getDBConfigs("rooms", "kitchen", query);
        assertEquals(3, await());
        // A key that was never written reaches onNotFound.
        FirebaseAgent.getDBConfigs("rooms", "attic", query);
        assertEquals("not found", await());
    }

    @Test
    public void remoteConfigDeliversTheDefaults() {
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("hard_mode", false);
        // Only defaults are set, so getRemoteCofigs is expected to deliver them and hard_mode
        // reads back false.
        assertTrue(FirebaseAgent.initRemoteCofigs(defaults));
        FirebaseAgent.getRemoteCofigs(new RemoteConfigCallBack() {
            @Override
            public void onSuccess(Map<String, Object> configs) {
                result.set(configs);
            }

            @Override
            public void onFailure(String message) {
            }
        });
        assertEquals(false, ((Map<?, ?>) await()).get("hard_mode"));
    }
}
