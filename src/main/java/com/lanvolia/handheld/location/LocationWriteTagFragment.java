/*
 * Rewrites a location RFID tag from its present EPC (currentRfid) to a target EPC (rfid) and locks
 * it, then reports the outcome with the tag id to its LocationWriteTagPresenter. A click sets step
 * to READ_RESV and selects the current tag. Each later successful onAccessCriteriaSet checks the
 * result flag for the pending step and sends the next command: read the reserved bank, write EPC,
 * write the reserved bank, then lock. onRefresh re-selects the current or target RFID depending on
 * step. While the screen is resumed, antenna power is lowered and dynamic power switched off, and
 * onPause restores both.
 */
package com.lanvolia.handheld.location;

import android.os.Bundle;

import butterknife.OnClick;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.device2.DeviceListener;
import com.lanvolia.handheld.device2.DeviceManager;
import com.lanvolia.handheld.device.command.ReadMemoryCommand;
import com.lanvolia.handheld.device.command.MemoryBankCommand;
import com.lanvolia.handheld.device.command.WriteMemoryCommand;
import com.lanvolia.handheld.device.command.SelectEpcCommand;
import com.lanvolia.handheld.device.command.LockTagCommand;
import com.lanvolia.handheld.device.command.GetDynamicPowerCommand;
import com.lanvolia.handheld.device.command.SetDynamicPowerCommand;
import com.lanvolia.handheld.device.command.SetAntennaPowerCommand;

public class LocationWriteTagFragment extends BordaFragment<LocationWriteTagPresenter>
{
    /**
     * Names the command the next successful onAccessCriteriaSet will send. It stays null until
     * onWriteButtonClick sets READ_RESV.
     */
    private WriteStep step;
    /**
     * Set from the reserved-bank read: a failed read makes the two write commands carry the
     * password.
     */
    private boolean usePassword = false;

    /**
     * Each of the three flags records that a result callback arrived for the expected tag,
     * whatever its success value. None of them is reset when a new write starts.
     */
    private boolean currentTagReported = false;

    private boolean currentTagAcknowledged = false;

    private boolean targetTagAcknowledged = false;

    private boolean targetTagTested = false;

    private DeviceListener operationListener = new DeviceListener()
    {
        @Override
        public void onWriteResult(String rfid, boolean success)
        {
            // getCurrentRfid() is tested first, so if both RFIDs are equal ignoring case, only
            // currentTagAcknowledged is ever set. Both RFIDs must be non-null, because
            // equalsIgnoreCase is called on them.
            if (getCurrentRfid().equalsIgnoreCase(rfid))
            {
                currentTagAcknowledged = true;
            }
            else if (getRfid().equalsIgnoreCase(rfid))
            {
                targetTagAcknowledged = true;
            }
        }

        @Override
        public void onReadResult(String rfid, boolean success, String content)
        {
            if (getCurrentRfid().equalsIgnoreCase(rfid))
            {
                currentTagReported = true;
                // Example: if the read fails, usePassword becomes true, and writeEpcBank and
                // writeReservedBank both attach the password.
                usePassword = !success;
            }
        }

        @Override
        public void onLockResult(String rfid, boolean success)
        {
            if (getRfid().equalsIgnoreCase(rfid))
            {
                targetTagTested = true;
            }
        }

        @Override
        public void onDynamicPowerChanged(boolean dynamicPower)
        {
            // With dynamic power on, it is switched off here. onPause() switches it back on from
            // the saved flag.
            if (dynamicPower)
            {
                DeviceManager.getInstance().sendCommand(new SetDynamicPowerCommand(false));
            }
            // The flag goes into the arguments bundle, recording the state seen before this screen
            // changed it.
            saveDynamicPowerState(dynamicPower);
        }

        // Advances to the next write step once the previous one was confirmed, otherwise reports failure
        @Override
        public void onAccessCriteriaSet(boolean success)
        {
            // Every terminal branch calls hideProgress() first. A success while step is null, or
            // while that step's flag is unset, ends in onWriteFailed.
            if (!success)
            {
                hideProgress();
                getController().onWriteFailed(getTagId(), getRfid());
            }
            else if (step == WriteStep.READ_RESV)
            {
                // READ_RESV needs no flag; a successful selection of the current tag is enough to
                // read its reserved bank.
                readReservedBank();
            }
            else if (step == WriteStep.WRITE_EPC && currentTagReported)
            {
                // Trace: after readReservedBank, step is WRITE_EPC. The read result sets
                // currentTagReported, the next successful selection lands here, and writeEpcBank
                // moves step to WRITE_RESV.
                writeEpcBank();
            }
            else if (step == WriteStep.WRITE_RESV && currentTagAcknowledged)
            {
                writeReservedBank();
            }
            else if (step == WriteStep.LOCK && targetTagAcknowledged)
            {
                lockTag();
            }
            else if (step == WriteStep.TEST && targetTagTested)
            {
                hideProgress();
                getController().onWriteSucceeded(getTagId(), getRfid());
            }
            else
            {
                hideProgress();
                getController().onWriteFailed(getTagId(), getRfid());
            }
        }

        @Override
        public void onRefresh()
        {
            // The current RFID is selected only while the EPC write is pending. From WRITE_RESV
            // on, the tag is selected by its target RFID.
            if (step == WriteStep.WRITE_EPC)
            {
                readTag(getCurrentRfid());
            }
            else
            {
                readTag(getRfid());
            }
        }
    };

    /**
     * Steps in flow order. Each names what the next successful selection triggers; at TEST, the
     * lock result is checked.
     */
    enum WriteStep
    {
        READ_RESV,
        WRITE_EPC,
        WRITE_RESV,
        LOCK,
        TEST
    }

    /**
     * currentRfid is the EPC used to select the tag now, and rfid is the EPC to write. The
     * listener compares both with equalsIgnoreCase, so neither may be null.
     */
    public static LocationWriteTagFragment newInstance(String currentRfid, int tagId, String rfid)
    {
        Bundle bundle = new Bundle();
        LocationWriteTagFragment fragment = new LocationWriteTagFragment();
        bundle.putString("key_current_rfid", currentRfid);
        bundle.putInt("key_id", tagId);
        bundle.putString("key_rfid", rfid);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void saveDynamicPowerState(boolean dynamicPower)
    {
        getArguments().putBoolean("key_dynamic_power_was_enabled", dynamicPower);
    }

    private void readReservedBank()
    {
        ReadMemoryCommand readMemoryCommand = new ReadMemoryCommand(MemoryBankCommand.MemoryBank.RESV, 0);

        // step moves before sendCommand so that callbacks raised by this command, including
        // onRefresh, see WRITE_EPC. The other step methods follow the same order.
        step = WriteStep.WRITE_EPC;
        DeviceManager.getInstance().sendCommand(readMemoryCommand);
    }

    private void writeEpcBank()
    {
        String newPassword = "FE1A5C7E";
        // Writes the target RFID into the EPC bank with 2 as the last argument. The password is
        // added only when usePassword is set.
        WriteMemoryCommand writeMemoryCommand = new WriteMemoryCommand(MemoryBankCommand.MemoryBank.EPC, getRfid(), 2);

        if (usePassword)
        {
            writeMemoryCommand.setPassword(newPassword);
        }

        step = WriteStep.WRITE_RESV;
        DeviceManager.getInstance().sendCommand(writeMemoryCommand);
    }

    private void writeReservedBank()
    {
        String newPassword = "FE1A5C7E";
        // Writes the fixed value into the reserved bank at 0. As with the EPC write, the password
        // is attached only when usePassword is true.
        WriteMemoryCommand writeMemoryCommand = new WriteMemoryCommand(MemoryBankCommand.MemoryBank.RESV, "EE1A5C7FFE1A5C7E", 0);

        if (usePassword)
        {
            writeMemoryCommand.setPassword(newPassword);
        }

        step = WriteStep.LOCK;
        DeviceManager.getInstance().sendCommand(writeMemoryCommand);
    }

    private void lockTag()
    {
        String newPassword = "FE1A5C7E";
        // Unlike the writes, the lock always carries the password, the same string the writes use.
        LockTagCommand lockTagCommand = new LockTagCommand(newPassword);

        // At TEST, success is reported only after onLockResult for the target RFID has set
        // targetTagTested.
        step = WriteStep.TEST;
        DeviceManager.getInstance().sendCommand(lockTagCommand);
    }

    private boolean wasDynamicPowerEnabled()
    {
        // Defaults to false, so dynamic power is not re-enabled unless a settings change was seen.
        return getArguments().getBoolean("key_dynamic_power_was_enabled", false);
    }

    private String getCurrentRfid()
    {
        return getArguments().getString("key_current_rfid");
    }

    private int getTagId()
    {
        // getInt returns 0 if the key is absent; newInstance always sets it.
        return getArguments().getInt("key_id");
    }

    private String getRfid()
    {
        return getArguments().getString("key_rfid");
    }

    @Override
    protected void setupViews()
    {
        // nothing
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_location_write_tag;
    }

    private void readTag(final String rfid)
    {
        // Every step begins with this selection, and the flow continues when onAccessCriteriaSet
        // is called.
        SelectEpcCommand selectTagCommand = new SelectEpcCommand(rfid);
        DeviceManager.getInstance().sendCommand(selectTagCommand);
    }

    @OnClick
    protected void onWriteButtonClick()
    {
        // Only step is reset here. The three result flags keep any values from an earlier run in
        // this fragment instance.
        step = WriteStep.READ_RESV;
        showProgress();
        readTag(getCurrentRfid());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The listener is registered before the commands below, so any callbacks they cause reach
        // operationListener.
        DeviceManager.getInstance().addListener(operationListener);
        // Paired with onPause(): the listener and the 120 antenna power set here are undone there, and 300 is
        // sent back.
        DeviceManager.getInstance().sendCommand(new SetAntennaPowerCommand((short)120));
        DeviceManager.getInstance().sendCommand(new GetDynamicPowerCommand());
    }

    @Override
    public void onPause()
    {
        // The listener is removed first, so no step of the flow runs while the power settings are
        // restored.
        DeviceManager.getInstance().removeListener(operationListener);
        DeviceManager.getInstance().sendCommand(SetAntennaPowerCommand.DEFAULT);

        // Dynamic power is switched back on only if onDynamicPowerChanged saw it on while this
        // screen was active.
        if (wasDynamicPowerEnabled())
        {
            DeviceManager.getInstance().sendCommand(new SetDynamicPowerCommand(true));
        }

        super.onPause();
    }

    public void startWriteFlow()
    {
        // Hides the progress before handing on the tag id and target RFID.
        hideProgress();
        getController().onWriteFlowStarted(getTagId(), getRfid());
    }
}
