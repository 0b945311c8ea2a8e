package com.valvivo.library.base;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps a presenter's subscriptions, and sends and hears events by tag through one bus shared by
 * the whole process, so one presenter's post reaches the others.
 */
public class RxManager {

    /** One process-wide bus; each item is {tag, content}. */
    private static final Subject<Object[], Object[]> BUS =
            new SerializedSubject<>(PublishSubject.<Object[]>create());

    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public void add(Subscription s) {
        mCompositeSubscription.add(s);
    }

    /**
     * Hears the events posted under eventName, on the main thread, until clear().
     */
    public void on(String eventName, Action1<Object> action) {
        // Tags are compared with String equals, so a tag posted as a non-String never matches.
        // Events posted before this call are not replayed.
        Observable<Object> events = BUS
                .filter(event -> eventName.equals(event[0]))
                .map(event -> event[1]);
        // An error is printed and ends only this listener; the other listeners keep hearing.
        mCompositeSubscription.add(events.observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, Throwable::printStackTrace));
    }

    /**
     * Reaches every listener of the tag in every RxManager, this one included. The serialized bus
     * takes posts from any thread.
     */
    public void post(Object tag, Object content) {
        BUS.onNext(new Object[]{tag, content});
    }

    /**
     * Ends every subscription and event listener added so far; the manager stays usable.
     */
    public void clear() {
        mCompositeSubscription.clear();
    }
}
