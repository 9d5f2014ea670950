/*
 * Posts an EventCommon carrying code 165 and the tapped row's position on the default EventBus,
 * leaving the response to whatever subscribes to it.
 */
package com.fenvonix.im.ui.mine.adapter;

import android.view.View;

import com.fenvonix.im.model.event.EventCommon;
import com.fenvonix.im.utils.CommonUtils;
import org.greenrobot.eventbus.EventBus;

class BankCardClickListener implements View.OnClickListener{
final BankCardAdapter adapter;
final int position;

        BankCardClickListener(BankCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        }

        @Override
public void onClick(View v){
        // Nothing is posted when CommonUtils reports this tap as a fast repeat.
        if(!CommonUtils.isFastClick()){
        EventBus.getDefault().post(new EventCommon(165, position));
        }
        }
        }
