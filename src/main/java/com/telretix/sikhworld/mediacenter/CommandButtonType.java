package com.telretix.sikhworld.mediacenter;

import androidx.media3.common.Player;
import androidx.media3.session.CommandButton;

/**
 * The buttons PlaybackService adds to the session's custom layout: skip back and forward by the
 * player's seek step.
 */
public enum CommandButtonType {
    SEEK_BACK(new CommandButton.Builder(CommandButton.ICON_SKIP_BACK_5).setPlayerCommand(Player.COMMAND_SEEK_BACK).setDisplayName("Back").build()),
    SEEK_FORWARD(new CommandButton.Builder(CommandButton.ICON_SKIP_FORWARD_5).setPlayerCommand(Player.COMMAND_SEEK_FORWARD).setDisplayName("Forward").build());

    public final CommandButton value;

    CommandButtonType(CommandButton value) {
        this.value = value;
    }
}
