// Stand-in for the platform's task scheduler: at start, every bean method annotated @JsbosTask
// is scheduled on its cron with Spring's own scheduler.
package com.zenrelix.common.task;

import com.zenrelix.common.annotation.JsbosTask;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.scheduling.support.CronTrigger;
import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;

@Component
public class JsbosTaskScheduler implements BeanPostProcessor, DisposableBean {
    private static final Logger log = LoggerFactory.getLogger(JsbosTaskScheduler.class);
    private final ThreadPoolTaskScheduler scheduler = new ThreadPoolTaskScheduler();

    public JsbosTaskScheduler() {
        scheduler.setThreadNamePrefix("jsbos-task-");
        scheduler.initialize();
    }

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) {
        ReflectionUtils.doWithMethods(AopUtils.getTargetClass(bean), method -> {
            JsbosTask task = AnnotationUtils.findAnnotation(method, JsbosTask.class);
            if (task != null) {
                scheduler.schedule(() -> ReflectionUtils.invokeMethod(method, bean), new CronTrigger(task.cron()));
                log.info("Scheduled {}.{} ({}) on cron {}", beanName, method.getName(), task.fullName(), task.cron());
            }
        });
        return bean;
    }

    @Override
    public void destroy() {
        scheduler.shutdown();
    }
}
