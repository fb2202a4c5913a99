// Stand-in for the platform's message centre: each message is logged, one line per message.
package com.zenrelix.workflow.engine.util;

import com.zenrelix.system.message.model.message.SentMessageForm;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import java.util.List;

@Component
public class ServiceAllUtil {
    private static final Logger log = LoggerFactory.getLogger(ServiceAllUtil.class);

    public void sendMessage(List<SentMessageForm> messages) {
        for (SentMessageForm message : messages) {
            log.info("Message to {}: {} {}", message.getToUserIds(), message.getTitle(), message.getParameterMap());
        }
    }
}
