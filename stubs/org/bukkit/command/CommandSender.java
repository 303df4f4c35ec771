package org.bukkit.command;

/** Stand-in of Bukkit's command sender. */
public class CommandSender {

    protected final String name;
    private boolean op;

    public CommandSender(String name) {
        this.name = name;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean hasPermission(String permission) {
        return op;
    }

    /**
     * Prints to stdout; Bukkit messages the sender itself.
     */
    public void sendMessage(String message) {
        System.out.println(name + ": " + message);
    }
}
