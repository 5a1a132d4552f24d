/*
 * Builds one object graph from supplied providers and holders and exposes its root as the single
 * provider field, with two constructors for two kinds of input. The first wraps raw inputs in
 * ContextHolder instances and creates a pool of factories that share the registry holder, the
 * provider from vectorSourceCompat and the shared provider from viewModelFactory. It groups those
 * factories into three ProviderSet instances and hands all three to one ComponentFactory. The
 * second chains asset, value and routing providers taken from an AppConfig into an
 * AdRequestFactory. All logic runs in the constructors; afterwards the object only carries the
 * resulting provider.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class DependencyGraph {
    /**
     * Root of the graph, assigned once as the last step of whichever constructor ran; everything
     * else is reached through it.
     */
    public final Provider3 provider;

    /**
     * Every factory built here gets the same registry holder, create2, as its first argument, so
     * they all resolve against one registry.
     */
    public DependencyGraph(ViewModelFactory viewModelFactory, VectorSourceCompat vectorSourceCompat, Context context, View view, Activity activity, String str, HashMap hashMap, Registry registry, ModuleWiring moduleWiring) {
        ContextHolder create = ContextHolder.create(moduleWiring);
        // The string here, and the view and activity further down, are the only inputs wrapped
        // with createNullable; every other input goes through create.
        ContextHolder createNullable = ContextHolder.createNullable(str);
        ContextHolder create2 = ContextHolder.create(registry);
        Provider3 provider = (Provider3) vectorSourceCompat.provider;
        ContextHolder contextHolder = (ContextHolder) viewModelFactory.contextHolder;
        Provider3 sharedProvider = (Provider3) viewModelFactory.sharedProvider;
        // Each factory is created once, and the same instances are then added to several of the
        // lists below; the trailing byte is passed to the constructor as is.
        ViewFactory viewFactory = new ViewFactory(create2, provider, contextHolder, sharedProvider, (byte) 0);
        ActionFactory actionFactory = new ActionFactory(create2, provider, sharedProvider, (byte) 7);
        ContextHolder create3 = ContextHolder.create(hashMap);
        Provider3 provider2 = (Provider3) vectorSourceCompat.provider;
        Provider3 sharedProvider2 = (Provider3) viewModelFactory.sharedProvider;
        ViewFactory viewFactory2 = new ViewFactory(create2, provider2, create3, sharedProvider2, (byte) 2);
        ContextHolder hostHolder = (ContextHolder) viewModelFactory.hostHolder;
        ViewFactory viewFactory3 = new ViewFactory(create2, provider2, hostHolder, sharedProvider2, (byte) 1);
        SceneFactory sceneFactory = new SceneFactory(create2, provider2, create, create3, sharedProvider2, (byte) 3);
        ActionFactory actionFactory2 = new ActionFactory(create2, provider2, sharedProvider2, (byte) 8);
        ContextHolder contextHolder5 = ContextHolder.create(context);
        Provider3 provider3 = (Provider3) vectorSourceCompat.provider;
        Provider3 sharedProvider3 = (Provider3) viewModelFactory.sharedProvider;
        ComponentBinder componentBinder = new ComponentBinder(create2, provider3, create, contextHolder5, create3, sharedProvider3);
        ContextHolder contextHolder2 = (ContextHolder) viewModelFactory.contextHolder;
        ContextHolder hostHolder2 = (ContextHolder) viewModelFactory.hostHolder;
        RendererFactory rendererFactory = new RendererFactory(create2, provider3, create3, contextHolder2, create, hostHolder2, sharedProvider3);
        ViewFactory viewFactory4 = new ViewFactory(create2, provider3, contextHolder2, sharedProvider3, (byte) 3);
        SceneFactory sceneFactory2 = new SceneFactory(create2, provider3, create3, contextHolder2, sharedProvider3, (byte) 2);
        ScreenFactory screenFactory = new ScreenFactory(create2, create3, hostHolder2, sharedProvider3, (byte) 24);
        int count = ProviderSet.count;
        // First set: eleven factories, with the capacity sized to match; the second list given to
        // each ProviderSet is always the shared empty list.
        List list = new ArrayList<>(11);
        List list1 = Collections.EMPTY_LIST;
        list.add(viewFactory);
        list.add(actionFactory);
        list.add(viewFactory2);
        list.add(viewFactory3);
        list.add(sceneFactory);
        list.add(actionFactory2);
        list.add(componentBinder);
        list.add(rendererFactory);
        list.add(viewFactory4);
        list.add(sceneFactory2);
        list.add(screenFactory);
        ProviderSet build = new ProviderSet(list, list1);
        // The view and activity feed only sceneFactory3 and routingFactory, which appear in the
        // second and third sets but not in the first.
        ContextHolder createNullable2 = ContextHolder.createNullable(view);
        ContextHolder createNullable3 = ContextHolder.createNullable(activity);
        Provider3 provider5 = (Provider3) vectorSourceCompat.provider;
        Provider3 provider6 = (Provider3) viewModelFactory.sharedProvider;
        SceneFactory sceneFactory3 = new SceneFactory(create2, provider5, createNullable2, createNullable3, provider6, (byte) 1);
        // The config provider is created once here and shared by both RoutingFactory instances.
        Provider3 create4 = Provider3.create(new ConfigFactory(contextHolder5, (byte) 6));
        RoutingFactory routingFactory = new RoutingFactory(create2, provider5, create4, createNullable2, provider6, (byte) 3);
        // Compared with the first set, this one drops viewFactory2 and screenFactory and inserts
        // sceneFactory3 and routingFactory after viewFactory3, keeping eleven entries.
        List list2 = new ArrayList<>(11);
        List list3 = Collections.EMPTY_LIST;
        list2.add(viewFactory);
        list2.add(actionFactory);
        list2.add(viewFactory3);
        list2.add(sceneFactory3);
        list2.add(routingFactory);
        list2.add(sceneFactory);
        list2.add(actionFactory2);
        list2.add(componentBinder);
        list2.add(rendererFactory);
        list2.add(viewFactory4);
        list2.add(sceneFactory2);
        ProviderSet build2 = new ProviderSet(list2, list3);
        Provider3 provider7 = (Provider3) vectorSourceCompat.provider;
        Provider3 sharedProvider4 = (Provider3) viewModelFactory.sharedProvider;
        RoutingFactory routingFactory2 = new RoutingFactory(create2, provider7, create3, create4, sharedProvider4, (byte) 2);
        // Third set: the second set's eleven entries in the same order, plus routingFactory2 at
        // the end, hence capacity twelve.
        List list4 = new ArrayList<>(12);
        List list5 = Collections.EMPTY_LIST;
        list4.add(viewFactory);
        list4.add(actionFactory);
        list4.add(viewFactory3);
        list4.add(sceneFactory3);
        list4.add(routingFactory);
        list4.add(sceneFactory);
        list4.add(actionFactory2);
        list4.add(componentBinder);
        list4.add(rendererFactory);
        list4.add(viewFactory4);
        list4.add(sceneFactory2);
        list4.add(routingFactory2);
        ProviderSet build3 = new ProviderSet(list4, list5);
        Provider3 configProvider = (Provider3) viewModelFactory.configProvider;
        Provider3 settingsProvider = (Provider3) viewModelFactory.settingsProvider;
        Provider3 provider8 = (Provider3) vectorSourceCompat.provider;
        Provider3 sharedProvider5 = (Provider3) viewModelFactory.sharedProvider;
        // All three sets, together with config, settings and the nullable string, feed one
        // ComponentFactory, and Provider3.create turns it into the root provider.
        this.provider = Provider3.create(new ComponentFactory(configProvider, settingsProvider, provider8, create, createNullable, create2, build, build2, build3, sharedProvider5, (byte) 5));
    }

    public DependencyGraph(AppConfig appConfig, Context context, String str, PlayerState playerState) {
        ContextHolder create = ContextHolder.create(context);
        ContextHolder create2 = ContextHolder.create(playerState);
        ContextHolder create3 = ContextHolder.create(str);
        Provider3 mainProvider = appConfig.mainProvider;
        Provider3 assetProvider = Provider3.create(new AssetLoader(mainProvider, (byte) 23));
        Provider3 secondaryProvider = appConfig.secondaryProvider;
        Provider3 valueProvider = Provider3.create(new ValueFactory(secondaryProvider, (byte) 2));
        // Routing takes the asset and value providers built just above, so those must be created
        // before this line.
        Provider3 routingProvider = Provider3.create(new RoutingFactory(create, appConfig.appProvider, appConfig.instanceHolder, assetProvider, valueProvider, (byte) 0));
        // The asset and value providers are passed here directly and also inside routingProvider,
        // so the request factory and routing work with the same provider objects.
        this.provider = Provider3.create(new AdRequestFactory(create, create2, create3, routingProvider, assetProvider, valueProvider, appConfig.providerFactory, appConfig.extraProvider, mainProvider));
    }
}
