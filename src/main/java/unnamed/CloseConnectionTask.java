/*
 * Runnable that closes the given connection when it runs, so the close can be handed to another
 * thread or executor.
 */
package unnamed;

class CloseConnectionTask implements Runnable {

     final ChannelConnection connection;

     CloseConnectionTask(ChannelConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        this.connection.close();
    }
}
