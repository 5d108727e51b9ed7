/*
 * Keeps the unfinished tail of a length-prefixed frame between receive calls. pending holds the
 * saved bytes, header included, remaining counts them, and frameLength holds the decoded length
 * once a reader stores it, otherwise 0.
 */
package k;

/**
 * 存储剩余的数据Buffer
 * 可能是半包或者一两个字节内容
 */
 
public final class FrameState {

	//帧长度
    private int frameLength = 0;
    //剩余长度
    private int remaining;
    //剩余字节数组
    private byte[] pending;
    
    public FrameState() {
    }

    public int getFrameLength() {
        return frameLength;
    }

    public void setFrameLength(int frameLength) {
        this.frameLength = frameLength;
    }

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public byte[] getPending() {
        return pending;
    }

    public void setPending(byte[] pending) {
        this.pending = pending;
    }

    /**
     * Runs after each dispatched frame, so the next call finds no saved bytes and reads a fresh
     * header.
     */
    public void clear(){
        this.pending = null;
        this.frameLength = 0;
        this.remaining = 0;
    }
}
