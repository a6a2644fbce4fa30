/*
 * Rebuilds the leaderboard data each time a value arrives: it collects one PlayerRecord per
 * element the snapshot yields, sorts them, replaces MyApplication.items, then numbers the ranks
 * and picks out the signed-in player's record.
 */
package m5;

import com.zalvovel.spotthedifferences.Utils.MyApplication;
import com.zalvovel.spotthedifferences.model.PlayerRecord;

import java.util.ArrayList;

import l3.b_2;
import l3.e_2;
import l3.p_2;

/**
 * Value listener on the database root, registered at start. Each value it gets (the stored player
 * records) refills MyApplication.items, highest level first, ranked by position; when a player is
 * signed in, the record under their email becomes the current user.
 */
public class StartupListener implements p_2 {
    public final MyApplication app;
    public final e_2 reference;

    public StartupListener(MyApplication app, e_2 reference) {
        this.app = app;
        this.reference = reference;
    }

    @Override
    public void a(b_2 snapshot) {
        ArrayList<PlayerRecord> records = new ArrayList<>();
        for (b_2 child : snapshot.a()) {
            records.add(child.b(PlayerRecord.class));
        }
        // Descending by max level; List.sort is stable, so ties keep their incoming order.
        // Example: levels 12, 30, 7 sort to 30, 12, 7 and get ranks 1, 2, 3.
        records.sort((first, second) -> Integer.compare(second.getMaxLevel(), first.getMaxLevel()));
        app.items.clear();
        // The same objects go into items, so the ranks set below show up there too.
        app.items.addAll(records);
        for (int i = 0; i < records.size(); i++) {
            PlayerRecord record = records.get(i);
            record.setRank(i + 1);
            // Matched by comparing the record's device with the account's email; if several
            // records match, the last one wins.
            if (app.signedInAccount != null && record.getDevice().equals(app.signedInAccount.getEmail())) {
                app.currentUser = record;
                app.userLiveData.postValue(record);
            }
        }
    }
}
