/*
 * Turns a JSON command string into a runnable command: it parses the string with
 * CommandData.parseCommand and builds a HelperPushCommand only for the helper-push action.
 */
package com.baidu.tv.player.remote;

public class CommandFactory {

    private static final String COMMAND_MSG2TV = "msg2tv";
    private static final String COMMAND_IMAGE2TV = "image2tv";
    private static final String COMMAND_LOGIN = "login";
    private static final String COMMAND_Helper_Push = "helper_push";

    /**
     * Returns null for unparseable input and for every other action, including the other declared
     * action constants.
     */
    public static BaseCommand createCommand(String jsonCommand) {
        BaseCommand baseCommand = null;
        CommandData commandData = CommandData.parseCommand(jsonCommand);
        if (commandData != null) {
            String action = commandData.getAction();
            if (COMMAND_Helper_Push.equals(action)) {
                baseCommand = new HelperPushCommand(commandData);
            }
        }
        return baseCommand;
    }
}
