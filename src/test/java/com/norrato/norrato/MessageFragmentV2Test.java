/*
 * Checks how MessageFragmentV2 merges messages. The first load groups three messages from one
 * platform into one row. After a refresh, a new platform's row is added and the known row gets the
 * new message appended, with the newest row first. In the labels, 23:43, three minutes after
 * 23:40, is left blank, while 23:50 and 00:02 keep theirs.
 */
package com.norrato.norrato;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norrato.norrato.module.greendaos.entity.MessageDataBean;
import com.norrato.norrato.module.greendaos.entity.MsgListBean;
import com.norrato.norrato.module.news.MessageFragmentV2;
import com.norrato.norrato.module.news.adapter.MessageAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class MessageFragmentV2Test extends AppTestCase {

    @Test
    public void newPlatformsAddedKnownOnesAppendedWithFiveMinuteLabelsNewestFirst() throws Exception {
        // UTC pins how the server times are parsed, so the results do not depend on the machine's
        // zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        signIn("v2");
        feed("p1001", "a1", "2020-08-24 23:40:00");
        feed("p1001", "a2", "2020-08-24 23:43:00");
        feed("p1001", "a3", "2020-08-24 23:50:00");
        MessageFragmentV2 fragment = MessageFragmentV2.newInstance();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        MessageAdapter adapter = (MessageAdapter) ((RecyclerView) fragment.getView().findViewById(R.id.mRecyclerView)).getAdapter();
        // Three messages from p1001 give a single row.
        await(() -> adapter.getData().size() == 1);

        feed("p1001", "a4", "2020-08-25 00:02:00");
        // One minute later: as floats the two times are equal.
        feed("p1002", "b1", "2020-08-25 00:03:00");
        // The refresh picks up both messages fed since the first load.
        fragment.onRefresh();
        await(() -> adapter.getData().size() == 2);
        List<String> rows = new ArrayList<>();
        for (MessageDataBean record : adapter.getData()) {
            List<String> labels = new ArrayList<>();
            for (MsgListBean message : record.msg_list)
                labels.add(message.show_create_time);
            rows.add(record.platform_num + " " + record.title + " " + record.isNewMeg + " " + labels);
        }
        // p1002's message at 00:03 is newest, so its row leads; p1001's row lists all four of its
        // messages in time order.
        assertEquals("[p1002 b1 true [2020-08-25 00:03:00], "
                + "p1001 a4 true [2020-08-24 23:40:00, , 2020-08-24 23:50:00, 2020-08-25 00:02:00]]", rows.toString());
        // The stored message data also holds both platforms.
        assertEquals(2, WrapperApplication.getMessage().data.size());
    }
}
