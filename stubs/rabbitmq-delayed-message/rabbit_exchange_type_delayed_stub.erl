%% Stand-in for RabbitMQ's delayed-message exchange plugin, which no package registry serves.
%% It registers the exchange type "x-delayed-message": a message published with an x-delay
%% header (milliseconds) is held that long and then routed by its routing key, as a direct
%% exchange routes; one without the header is routed at once. Held messages live in memory only.
-module(rabbit_exchange_type_delayed_stub).
-behaviour(rabbit_exchange_type).

-include_lib("rabbit_common/include/rabbit.hrl").

-rabbit_boot_step({?MODULE,
                   [{description, "exchange type x-delayed-message (stand-in)"},
                    {mfa, {rabbit_registry, register, [exchange, <<"x-delayed-message">>, ?MODULE]}},
                    {requires, rabbit_registry},
                    {enables, kernel_ready}]}).

-export([description/0, serialise_events/0, route/2, validate/1, validate_binding/2,
         create/2, delete/3, policy_changed/2, add_binding/3, remove_bindings/3,
         assert_args_equivalence/2, info/1, info/2]).

description() -> [{description, <<"Delayed message exchange (stand-in)">>}].

serialise_events() -> false.

route(#exchange{name = XName},
      #delivery{message = Msg = #basic_message{content = Content, routing_keys = Keys}}) ->
    case delay(rabbit_basic:extract_headers(Content)) of
        Delay when Delay > 0 ->
            Undelayed = rabbit_basic:map_headers(
                          fun(Headers) -> lists:keydelete(<<"x-delay">>, 1, Headers) end, Content),
            Later = rabbit_basic:delivery(false, false, Msg#basic_message{content = Undelayed}, undefined),
            spawn(fun() -> timer:sleep(Delay), rabbit_basic:publish(Later) end),
            [];
        _ ->
            rabbit_router:match_routing_key(XName, Keys)
    end.

delay(Headers) when is_list(Headers) ->
    case rabbit_basic:header(<<"x-delay">>, Headers) of
        {_, _, Delay} when is_integer(Delay) -> Delay;
        _ -> 0
    end;
delay(_) -> 0.

validate(_X) -> ok.
validate_binding(_X, _B) -> ok.
create(_Tx, _X) -> ok.
delete(_Tx, _X, _Bs) -> ok.
policy_changed(_X1, _X2) -> ok.
add_binding(_Tx, _X, _B) -> ok.
remove_bindings(_Tx, _X, _Bs) -> ok.
assert_args_equivalence(X, Args) -> rabbit_exchange:assert_args_equivalence(X, Args).
info(_X) -> [].
info(_X, _Items) -> [].
