package unnamed;

public interface ChannelHolder {
    Channel getChannel();
}
