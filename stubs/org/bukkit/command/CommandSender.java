// Stand-in for the Bukkit server API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {

    private final List<String> messages = new ArrayList<>();

    public void sendMessage(String message) {
        // Only recorded, never shown, unlike Bukkit.
        messages.add(message);
    }

    public List<String> getMessages() {
        return messages;
    }
}
